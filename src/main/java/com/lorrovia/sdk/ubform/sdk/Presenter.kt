package com.lorrovia.sdk.ubform.sdk

/**
 * A presenter drives the view [V] it is given.
 */
internal interface Presenter<V>
