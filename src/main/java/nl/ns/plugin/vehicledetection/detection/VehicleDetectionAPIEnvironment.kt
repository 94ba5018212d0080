package nl.ns.plugin.vehicledetection.detection

/**
 * The VehicleDetectionAPIEnvironment will tell where the API endpoint is located
 */
enum class VehicleDetectionAPIEnvironment(val baseUrl: String) {
    /**
     * Unlike the other two, this base URL has no path and no trailing slash.
     */
    LOCAL("http://localhost:8082"),
    ACCEPTANCE("https://gateway.acceptance.example/vehicle-detection-api/"),
    PRODUCTION("https://gateway.production.example/vehicle-detection-api/")
}
