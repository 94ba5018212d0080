package nl.ns.android.commonandroid.datepicker
