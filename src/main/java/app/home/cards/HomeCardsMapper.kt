/*
 * Assembles the ordered list of Home screen items from HomeApiData. The header, document messages,
 * action cards, earnings statistics and promotions come from injected mappers, while the tax,
 * pause, weekly earnings, documents and referral items are built here. buildCards appends items in
 * screen order and skips sections listed in the response's prohibited items. The repository's
 * pause state, pause info and referral settings are read fresh on each call, both directly and
 * through default parameters.
 */
package app.home.cards

import com.teltanix.driver.R
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.extensions2.nullIfEmpty
import app.extensions2.nullIfZero
import app.home.HomeListItem
import app.home.HomeListItem.ViewType
import app.card.CardAction
import app.card.CardModel
import app.marketplace.banner.Banner
import app.marketplace.banner.BannerAction
import app.promo2.ActionDescription
import app.referral.model.ReferralAmount
import app.resources.CurrencyFormat
import home.HomeApiData
import home.messages.HomeMessageList
import us.cylevik.client.response.DriverPausedInfo
import us.cylevik.client.response.driverProfile.DocumentSectionResponse
import us.cylevik.client.response.driverProfile.ProfileDocumentStatus
import us.cylevik.client.response.driverProfile.hasDocStatus
import us.cylevik.client.response.home.HomeResponse
import us.cylevik.client.response.home.ProhibitedHomeItem
import us.cylevik.client.response.settings.ReferralType

/**
 * Converts HomeApi response model into a list of [HomeListItem]
 */
class HomeCardsMapper(
    private val messagesMapper: DocumentSectionMapper,
    private val headerMapper: HeaderMapper,
    private val actionCardMapper: HomeCardsBuilder,
    private val earningsMapper: EarningsCardBuilder,
    private val promotionsMapper: PromotionsMapper,
    private val resources: ResourceFormatter,
    private val repository: HomeScreenRepo,
) {
    private fun documentStatusIcon(sections: List<DocumentSectionResponse>?): Int? {
        // Returns a drawable resource id, or null for no status icon.
        return when {
            // EXPIRED is checked first, so the error icon wins when a section list holds both
            // expired and expiring documents; a null list gives null.
            sections?.hasDocStatus(ProfileDocumentStatus.EXPIRED) == true -> R.drawable.status_error_octogon
            sections?.hasDocStatus(ProfileDocumentStatus.EXPIRING_SOON) == true -> R.drawable.status_warning_circle
            else -> null
        }
    }

    /**
     * Card to open the driver documents page
     */
    private fun documentsCard(response: HomeResponse) = HomeListItem(
        infoItem = CardModel(
            header = resources.getString(R.string.documents),
            iconRes = documentStatusIcon(response.documentSections),
            action = CardAction.OPEN_DOCUMENTS
        ),
        viewType = ViewType.INFO_CARD
    )

    /**
     * A banner that shows all document messages at once.
     * Returns null if there are no messages.
     */
    private fun documentMessagesCard(response: HomeResponse): HomeListItem? {
        val messageItems = messagesMapper.buildItems(response.documentSections)
        // An empty list from messagesMapper gives null, so no empty MESSAGES banner is added.
        return messageItems.nullIfEmpty()?.let {
            HomeListItem(
                messagesItem = HomeMessageList(messageItems),
                viewType = ViewType.MESSAGES
            )
        }
    }

    /**
     * The defaults are evaluated from the repository at each call, which is how buildCards invokes
     * this with no arguments.
     */
    private fun pauseActionCard(
        pauseInfo: DriverPausedInfo? = repository.getDriverPausedInfo(),
        paused: Boolean = repository.isDriverPaused()
    ): HomeListItem? {
        if (paused.not()) return null

        val buttonText = pauseInfo?.ctaButtonText
        // A paused driver still gets no card unless both the button text and the link are
        // non-blank, because the card needs both to act.
        if (buttonText.isNullOrBlank()) return null

        val ctaLink = pauseInfo?.ctaLink
        if (ctaLink.isNullOrBlank()) return null

        return HomeListItem(
            pausedItem = ActionDescription(
                description = buttonText,
                actionLink = ctaLink
            ),
            viewType = ViewType.PAUSE_ACTION_CARD
        )
    }

    /**
     * The default takes the first ride award from the referral settings; null settings pass null
     * cents through.
     */
    private fun formatCents(cents: Int? = repository.getReferralSettings()?.firstRideAwardCents): String? {
        // When nullIfZero yields null, no text is produced and buildCards adds no referral card.
        return cents.nullIfZero()?.let {
            CurrencyFormat.format(it)
        }
    }

    /**
     * Returns the Tax Identifier banner item.
     *
     * This banner is rendered only when the driver's tax identifier is needed.
     */
    private fun taxIdCard(response: HomeResponse): HomeListItem? {
        // A missing driver or tax status ends here with no banner.
        val taxIdentifierStatus = response.driver?.taxIdentifierStatus ?: return null
        if (taxIdentifierStatus.needed.not()) return null

        return HomeListItem(
            generalMessageItem = Banner(
                message = taxIdentifierStatus.message,
                backgroundColor = R.color.yellow_serenade,
                textColor = R.color.brown_carnaby,
                statusIcon = R.drawable.status_warning_circle_brown,
                buttonText = taxIdentifierStatus.ctaButtonText,
                action = BannerAction.ADD_SSN
            ),
            viewType = ViewType.GENERAL_MESSAGE
        )
    }

    /**
     * Weekly earnings card that opens the earnings page
     */
    private fun earningsCard(response: HomeResponse): HomeListItem {
        // The null-safe chain hands null to intOrZero when the financial or week data is missing,
        // so the card is always built.
        val earningsCents = response.financial?.week?.earningsCents.intOrZero()
        return HomeListItem(infoItem = CardModel(
            header = resources.getString(R.string.weekly_earnings),
            subHeader = resources.getString(R.string.rides_and_other_earnings),
            infoText = CurrencyFormat.formatSigned(earningsCents),
            action = CardAction.OPEN_EARNINGS,
        ), viewType = ViewType.INFO_CARD)
    }

    /**
     * Converts response from HOME API endpoint into a list of [HomeListItem]
     */
    fun buildCards(dataModel: HomeApiData): List<HomeListItem> {
        val cards = ArrayList<HomeListItem>()
        // Without a home response the result is empty, even when promotions are present.
        val homeResponse = dataModel.homeResponse ?: return emptyList()
        // A null prohibited list counts as empty, so every optional section is allowed.
        val prohibitedItems = homeResponse.prohibitedItems ?: emptyList()

        /**
         * Tax banner loads above everything else
         */
        taxIdCard(homeResponse)?.let {
            // The tax banner is the only item that can come before the header.
            cards += it
        }

        /**
         * Header
         */
        cards += headerMapper.map(homeResponse)

        /**
         * Document messages banner
         */
        if (!prohibitedItems.contains(ProhibitedHomeItem.DOCUMENT_MESSAGES)) {
            // documentMessagesCard may still return null when there are no messages.
            documentMessagesCard(homeResponse)?.let {
                cards += it
            }
        }

        /**
         * Account paused message if api returns
         */
        pauseActionCard()?.let {
            // Called without arguments, so pause state and info come from the repository right
            // now.
            cards += it
        }

        /**
         * Action cards
         */
        cards += actionCardMapper.buildCards(homeResponse)

        /**
         * Shows Promotions card based on api response unless the driver is paused
         */
        if (repository.isDriverPaused().not() && !prohibitedItems.contains(ProhibitedHomeItem.PROMOTIONS)) {
            // Promotions are hidden while the driver is paused, and buildPromotionsCard can still
            // return null when there are no promotions.
            promotionsMapper.buildPromotionsCard(dataModel.promotions)?.let {
                cards += it
            }
        }

        /**
         * Earnings statistics card
         */
        if (!prohibitedItems.contains(ProhibitedHomeItem.STATISTICS)) {
            // Unlike the other optional sections, the statistics card is non-null whenever it is
            // allowed.
            cards += earningsMapper.buildEarningsCard(homeResponse)
        }

        /**
         * Connecting dots above initial info bubble
         */
        if (!prohibitedItems.contains(ProhibitedHomeItem.WEEKLY_EARNINGS) || !prohibitedItems.contains(ProhibitedHomeItem.DOCUMENTS)) {
            // The connector appears if either weekly earnings or documents is allowed; for
            // example, prohibiting only DOCUMENTS still keeps both connectors around the earnings
            // card, and prohibiting both drops them.
            cards += HomeListItem(viewType = ViewType.ROUNDED_CONNECTOR)
        }

        /**
         * Weekly earnings card
         */
        if (!prohibitedItems.contains(ProhibitedHomeItem.WEEKLY_EARNINGS)) {
            cards += earningsCard(homeResponse)
        }

        /**
         * Documents card
         */
        if (!prohibitedItems.contains(ProhibitedHomeItem.DOCUMENTS)) {
            cards += documentsCard(homeResponse)
        }

        /**
         * Connecting dots to the background
         */
        if (!prohibitedItems.contains(ProhibitedHomeItem.WEEKLY_EARNINGS) || !prohibitedItems.contains(ProhibitedHomeItem.DOCUMENTS)) {
            // Uses the same condition as the top connector, so the two connectors always appear as
            // a pair.
            cards += HomeListItem(viewType = ViewType.BACKGROUND_CONNECTOR)
        }

        /**
         * Referral amount card
         */
        if (repository.getReferralSettings()?.type != ReferralType.VIP) {
            // Null referral settings have a null type, which passes the VIP check, but formatCents
            // then gets null cents and adds nothing.
            if (prohibitedItems.contains(ProhibitedHomeItem.REFERRAL).not()) {
                formatCents()?.let {
                    cards.add(
                        HomeListItem(
                            referralItem = ReferralAmount(it),
                            viewType = ViewType.REFERRAL_CARD
                        )
                    )
                }
            }
        }
        // The ArrayList is returned as a read-only List.
        return cards
    }
}
