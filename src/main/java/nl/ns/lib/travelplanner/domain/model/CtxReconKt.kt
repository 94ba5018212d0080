/*
 * Shared test CtxRecon and SourceCtxRecon instances, each built from a fixed string.
 */
@file:JvmName("CtxReconKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_CTX_RECON = CtxRecon("Test!")

val TEST_SOURCE_CTX_RECON = SourceCtxRecon("Test SourceCtxRecon!")
