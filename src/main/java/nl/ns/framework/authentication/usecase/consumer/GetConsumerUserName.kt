/*
 * Contract for looking up the consumer's user name, which may be null.
 */
package nl.ns.framework.authentication.usecase.consumer

interface GetConsumerUserName {
    operator fun invoke(): String?
}
