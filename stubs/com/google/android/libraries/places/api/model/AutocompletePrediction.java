// Stand-in for the Places SDK's AutocompletePrediction (Places is not served at a usable version). The
// texts carry the given style over the parts that matched the query, as the real SDK does.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Match ranges are worked out here from the query words, while the real SDK takes them from the
 * service's response. The texts come from the builder's strings rather than from the service.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<Place.Type> placeTypes;
    private final List<String> queryTokens;

    private AutocompletePrediction(Builder builder) {
        this.placeId = builder.placeId;
        this.primaryText = builder.primaryText;
        this.secondaryText = builder.secondaryText;
        this.placeTypes = Collections.unmodifiableList(new ArrayList<>(builder.placeTypes));
        this.queryTokens = builder.queryTokens;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<Place.Type> getPlaceTypes() {
        return placeTypes;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        // The full text is built here by joining primary and secondary with a comma and space,
        // while the real SDK uses the description that the service returns.
        String full = secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return styled(full, matchStyle);
    }

    /** Styles each word start of the text that a query token is a prefix of. */
    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString result = new SpannableString(text);
        if (matchStyle == null) {
            return result;
        }
        String lower = text.toLowerCase();
        for (String token : queryTokens) {
            int from = 0;
            while (true) {
                int at = lower.indexOf(token, from);
                if (at < 0) {
                    break;
                }
                if (at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1))) {
                    result.setSpan(CharacterStyle.wrap(matchStyle), at, at + token.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                from = at + 1;
            }
        }
        return result;
    }

    public static final class Builder {
        private final String placeId;
        private String primaryText = "";
        private String secondaryText = "";
        private List<Place.Type> placeTypes = Collections.emptyList();
        private List<String> queryTokens = Collections.emptyList();

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText == null ? "" : primaryText;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText == null ? "" : secondaryText;
            return this;
        }

        public Builder setPlaceTypes(List<Place.Type> placeTypes) {
            this.placeTypes = placeTypes == null ? Collections.emptyList() : placeTypes;
            return this;
        }

        /** The lower-case query words whose matches the texts mark. */
        public Builder setQueryTokens(List<String> queryTokens) {
            this.queryTokens = queryTokens == null ? Collections.emptyList() : queryTokens;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
