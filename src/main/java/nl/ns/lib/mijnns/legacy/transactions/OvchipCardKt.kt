/*
 * Defines two fixed sample transactions, a train trip and a bike rental, and exposes them through
 * read-only top-level properties. The JvmName lets Java code reach them as static members of
 * OvchipCardKt.
 */
@file:JvmName("OvchipCardKt")

package nl.ns.lib.mijnns.legacy.transactions

import hirondelle.date4j.DateTime

/**
 * Arguments are positional and follow the constructor's parameter order. The train sample starts
 * at 10:12:41 and ends at 10:22:35 on the same day.
 */
private val testOvchipCardTransaction = OvchipCardTransaction(
    false,
    TransactionType.PRIVATE,
    "transaction-id",
    null,
    null,
    "Utrecht Centraal",
    false,
    "Reizen op Rekening Trein",
    "Bunnik",
    false,
    "Treinreizen",
    "Reizen op Rekening Trein 2nd class",
    DateTime(2024, 11, 2, 10, 12, 41, 0),
    DateTime(2024, 11, 2, 10, 22, 35, 0),
    260,
    null,
    null,
    "Trips",
    false,
    null,
    "",
    DateTime(2024, 11, 2, 10, 12, 41, 0),
    true,
)

// Same as the train transaction except for the bike rental specific values
private val testOvchipCardTransactionOvFiets = testOvchipCardTransaction.copy(
    false,
    TransactionType.PRIVATE,
    "ov-fiets-transaction-id",
    null,
    null,
    null,
    true,
    "Reizen op Rekening Trein",
    null,
    true,
    "NS Fiets",
    "NS Fiets",
    null,
    null,
    0,
    null,
    null,
    "Other",
    false,
    null,
    "",
    DateTime(2024, 11, 26, 7, 59, 43, 0),
    false,
)

/**
 * Each read returns the same shared instance, so tests should vary it with copy() rather than
 * mutate it.
 */
val TEST_OVCHIPCARD_TRANSACTION: OvchipCardTransaction get() = testOvchipCardTransaction

val TEST_OVCHIPCARD_TRANSACTION_OV_FIETS: OvchipCardTransaction get() = testOvchipCardTransactionOvFiets
