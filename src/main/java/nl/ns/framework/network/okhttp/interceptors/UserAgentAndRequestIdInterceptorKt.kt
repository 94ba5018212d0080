package nl.ns.framework.network.okhttp.interceptors
