// Stand-in for the Segment device-mode destination that the app adds with Analytics.Builder.use(...)
// under the name segment.SegmentIntegration (not served; the served Segment library adds its own
// cloud destination by itself). Its factory creates no integration (null: "not available", as
// Integration.Factory documents), so events go only to the served library's own destination.
package segment;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public final class SegmentIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "SegmentIntegration";
        }
    };

    private SegmentIntegration() {
    }
}
