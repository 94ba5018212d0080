package nl.ns.lib.buytickets.domain.usecase

/**
 * Use-case interface to process personal information data.
 */
interface ProcessPersonalInfo {
    /**
     * Takes the uuid and reports failure through the returned Result rather than by throwing.
     */
    suspend operator fun invoke(uuid: String): Result<ProcessPersonalInfoResult>
}
