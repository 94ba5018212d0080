package nl.ns.nessie.components.chip.samples
