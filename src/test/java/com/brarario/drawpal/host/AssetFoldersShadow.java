package com.brarario.drawpal.host;

import android.content.res.AssetManager;
import android.os.Build;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix: Robolectric 4.18.1 lists an asset folder's files recursively ("Bright/1.png") where
 * Android lists its entries ("Bright"). The app lists its sticker and background topics this way.
 */
@Implements(value = AssetManager.class, minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE, isInAndroidSdk = false)
public class AssetFoldersShadow extends ShadowArscAssetManager14 {

  @Implementation
  protected static String[] nativeList(long ptr, String path) throws IOException {
    String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
    if (all == null) {
      return null;
    }
    Set<String> entries = new LinkedHashSet<>();
    for (String name : all) {
      entries.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
    }
    return entries.toArray(new String[0]);
  }
}
