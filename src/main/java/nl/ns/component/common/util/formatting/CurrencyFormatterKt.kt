package nl.ns.component.common.util.formatting
