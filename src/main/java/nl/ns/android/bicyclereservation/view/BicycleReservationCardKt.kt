package nl.ns.android.bicyclereservation.view
