/*
 * Binds CompassButtonView.Property values onto a CompassButtonView by dispatching on the
 * property's ordinal to a typed setter. A true result means the value was applied. False tells the
 * caller this binder did not handle the value: another property type, another view, a value of the
 * wrong type, or any binding without a value.
 */
package com.google.android.libraries.geo.mapcore.internal.ui;

import android.view.View;

import com.google.android.libraries.navigation.internal.binding.BoundView;
import com.google.android.libraries.navigation.internal.binding.PropertyBinder;
import com.google.android.libraries.navigation.internal.binding.ViewProperty;
import com.google.android.libraries.navigation.internal.bindingconfig.BindingConfig;
import com.google.android.libraries.navigation.internal.image.ImageResource;

public final class CompassButtonPropertyBinder implements PropertyBinder {
    @Override
    public final boolean bindNoValue(ViewProperty property, BoundView<?> boundView) {
        // Binding with no value is never handled here, so every such request reports false.
        return false;
    }

    // Hands the value to the CompassButtonView setter matching the property.
    @Override
    public final boolean bindProperty(ViewProperty property, Object obj, BoundView<?> boundView) {
        View view = boundView.view;
        if (property instanceof CompassButtonView.Property) {
            // Ordinals 0 to 6 map in order to background, needle, north, alignment, shown, bearing
            // and style; reordering the Property enum would silently rebind them.
            switch (((CompassButtonView.Property) property).ordinal()) {
                case 0:
                    // Null passes this check, so a null image reaches the setter; a non-image
                    // value breaks out and ends in false.
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof ImageResource))) {
                        ((CompassButtonView) view).setBackgroundImage((ImageResource) obj);
                        return true;
                    }
                    break;
                case 1:
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof ImageResource))) {
                        ((CompassButtonView) view).setNeedleImage((ImageResource) obj);
                        return true;
                    }
                    break;
                case 2:
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof ImageResource))) {
                        ((CompassButtonView) view).setNorthImage((ImageResource) obj);
                        return true;
                    }
                    break;
                case 3:
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof CompassButtonView.Alignment))) {
                        ((CompassButtonView) view).setAlignment((CompassButtonView.Alignment) obj);
                        return true;
                    }
                    break;
                case 4:
                    // A null obj passes the check and is cast, staying null rather than becoming
                    // false.
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof Boolean))) {
                        ((CompassButtonView) view).setShown((Boolean) obj);
                        return true;
                    }
                    break;
                case 5:
                    // Only a boxed Float qualifies; a bearing passed as Double or Integer fails
                    // instanceof and returns false.
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof Float))) {
                        ((CompassButtonView) view).setBearing((Float) obj);
                        return true;
                    }
                    break;
                case 6:
                    if (view instanceof CompassButtonView && (obj == null || (obj instanceof CompassButtonView.Style))) {
                        ((CompassButtonView) view).setStyle((CompassButtonView.Style) obj);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached for non-compass properties, unknown ordinals and every rejected view or value
        // type.
        return false;
    }

    /**
     * The binder keeps no fields, so one instance can serve any number of views.
     */
    public CompassButtonPropertyBinder(BindingConfig config) {
    }
}
