/*
 * Request factory handed to Glide's Cronet loader. CronetFactoryComponent is the lookup interface
 * that ChromiumUrlLoaderImpl passes to b_2.a to obtain an instance.
 */
package com.google.android.libraries.geo.mapcore.internal.store.resource;

import com.bumptech.glide.integration.cronet.CronetRequestFactory;
import com.google.android.libraries.navigation.internal.js.f_2;

public class CronetRequestFactoryImpl implements CronetRequestFactory {
    public interface CronetFactoryComponent extends f_2 {
        CronetRequestFactoryImpl createFactory();
    }

}
