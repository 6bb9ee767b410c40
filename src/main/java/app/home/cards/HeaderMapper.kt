/*
 * Produces the header item for the Home cards list: map wraps the HeaderModel from buildHeader in
 * a HEADER item. buildHeader asks the repository whether the driver is paused, and if so shows the
 * repository's paused info instead of the response's welcome title and subtitle.
 */
package app.home.cards

import com.teltanix.driver.R
import app.driver.profile2.ResourceFormatter
import app.extensions2.colorSubstring
import app.home.HomeListItem
import app.home.HomeListItem.ViewType
import app.ui.header.HeaderModel
import us.cylevik.client.response.home.HomeResponse

/**
 * Builds the header [HomeListItem] at the top of the Home cards screen.
 */
class HeaderMapper(private val resources: ResourceFormatter, private val repository: HomeScreenRepo) {

    /**
     * Builds the [HeaderModel] with the welcome message or the pause status
     */
    private fun buildHeader(response: HomeResponse, paused: Boolean = repository.isDriverPaused()): HeaderModel {
        val welcomeTitle = response.welcomeTitle.orEmpty()
        return if (paused) {
            // With no paused info, the header falls back to the account paused string and an empty
            // subheader; a null ctaDescription inside the info gets the same string.
            repository.getDriverPausedInfo()?.let {
                HeaderModel(
                    header = it.ctaDescription ?: resources.getString(R.string.account_paused),
                    subHeader = it.ctaHelpText.orEmpty()
                )
            } ?: HeaderModel(
                header = resources.getString(R.string.account_paused),
                subHeader = ""
            )
        } else {
            val color = resources.getColor(R.color.grey)
            // The subtitle is passed both as the text and as the substring, so the grey color is
            // applied to the subtitle itself.
            val subText = response.welcomeSubtitle.orEmpty().colorSubstring(color, response.welcomeSubtitle.orEmpty())
            HeaderModel(
                header = welcomeTitle,
                subHeader = subText
            )
        }
    }

    /**
     * The paused flag is read from the repository on each call, so the same response can give
     * different headers.
     */
    fun map(dataModel: HomeResponse): HomeListItem {
        return HomeListItem(
            header = buildHeader(dataModel),
            viewType = ViewType.HEADER
        )
    }
}
