/*
 * Builds fixed sample catalogue responses and exposes them through two public getters. The shared
 * section sample feeds the items sample, which is then wrapped by the payload sample. Top-level
 * properties in one file are initialized in textual order, so this declaration order is needed.
 */
package nl.ns.feature.products.data.api.response

/**
 * Each item uses this one instance as its summary and as both of its sections, so they are all the
 * same object.
 */
private val sectionSample = SectionResponse(
    title = "My section title",
    text = "My section text",
    bullets = listOf(
        "bullet 1",
        "bullet 2",
        "bullet 3"
    )
)

/**
 * The two items differ only in price and web URL. The first has a one-placeholder template, 100
 * cents and no URL. The second has an empty template, zero cents and a URL.
 */
private val catalogueItemsSample: CatalogueItemsResponse =
    CatalogueItemsResponse(
        items = listOf(
            CatalogueItemResponse(
                eticketCode = "My eticketCode",
                category = "My category",
                title = "My title",
                subtitle = "My subtitle",
                priceTemplate = "hello %s bye",
                priceInCents = 100,
                details = DetailsResponse(
                    intro = "My intro",
                    summary = sectionSample,
                    sections = listOf(
                        sectionSample,
                        sectionSample
                    )
                ),
                orderOnWebUrl = null,
                configurePropositionMetaData = ConfigurePropositionMetaDataResponse(
                    propositionId = "My proposition ID",
                    title = "My proposition title",
                    skeletonLoadingSize = "LARGE"
                )
            ),
            CatalogueItemResponse(
                eticketCode = "My eticketCode",
                category = "My category",
                title = "My title",
                subtitle = "My subtitle",
                priceTemplate = "",
                priceInCents = 0,
                details = DetailsResponse(
                    intro = "My intro",
                    summary = sectionSample,
                    sections = listOf(
                        sectionSample,
                        sectionSample
                    )
                ),
                orderOnWebUrl = "www.shop.example/orderonweburl",
                configurePropositionMetaData = ConfigurePropositionMetaDataResponse(
                    propositionId = "My proposition ID",
                    title = "My proposition title",
                    skeletonLoadingSize = "LARGE"
                )
            )
        )
    )

/**
 * Wraps the very same items instance, so both getters expose shared data.
 */
private val cataloguePayloadSample =
    CataloguePayloadResponse(
        payload = catalogueItemsSample
    )

/**
 * Each access returns the one cached instance rather than building a new one.
 */
val TEST_CATALOGUE_ITEMS_RESPONSE
    get() = catalogueItemsSample

/**
 * Its payload is the same object that the items getter returns.
 */
val TEST_CATALOGUE_PAYLOAD_RESPONSE
    get() = cataloguePayloadSample
