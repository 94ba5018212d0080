package nl.ns.framework.analytics.avo

class AvoImpl(
    env: AvoEnv,
    platform: Avo.Platform,
    language: Avo.Language,
    nsEnvironment: Avo.NsEnvironment,
    snowplowDestination: AvoSnowplowDestination,
    elrifenDestination: ICustomDestination,
    avoInspector: Any? = null,
    debugger: Any,
    strict: Boolean
) : Avo {

    private val env: AvoEnv
    /**
     * Starts null on every instance whatever the constructor received.
     */
    private var avoInspector: Any? = null

    /**
     * Overload without strict, which always passes false, so callers that omit the flag get
     * non-strict behaviour.
     */
    constructor(
        env: AvoEnv,
        platform: Avo.Platform,
        language: Avo.Language,
        nsEnvironment: Avo.NsEnvironment,
        snowplowDestination: AvoSnowplowDestination,
        elrifenDestination: ICustomDestination,
        avoInspector: Any?,
        debugger: Any
    ) : this(
        env,
        platform,
        language,
        nsEnvironment,
        snowplowDestination,
        elrifenDestination,
        avoInspector,
        debugger,
        false
    )

    /**
     * The debugger and env are assigned before initAvo is called, so both are already set when it
     * runs.
     */
    init {
        // Stored in the package-level state shared by the Avo functions
        nl.ns.framework.analytics.avo.debugger = debugger
        this.env = env
        initAvo("YlokXVpIQVXO68TO4Rm5")
    }
}
