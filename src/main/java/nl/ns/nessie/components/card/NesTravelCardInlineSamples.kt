package nl.ns.nessie.components.card
