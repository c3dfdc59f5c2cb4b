/*
 * Unit tests for the compat helpers: StringUtils' names, builders and checks, reading a binder
 * interface from a parcel, LocaleHelper moving locale lists in and out of Configuration, and
 * BackCallbackHelper registering a wrapper callback. Real framework objects are used under
 * Robolectric, except the back dispatcher, which is a fake that records its calls.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Configuration;
import android.os.Binder;
import android.os.LocaleList;
import android.os.Parcel;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import androidx.core.os.LocaleListCompat;
import b5.y6_2;
import com.google.android.gms.internal.ads.hm0;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

  @Test
  public void stringUtilsNamesBuildersAndChecks() {
    assertEquals("OK", StringUtils.loadStatusName(1));
    // Code 0 has to give the string "null", not a null reference.
    assertEquals("null", StringUtils.loadStatusName(0));
    assertEquals("BASELINE", StringUtils.layoutConstraintName(8));
    assertEquals("a1b2c", StringUtils.buildMixed("a", 1, "b", 2, "c").toString());
    StringBuilder sb = new StringBuilder("x");
    // The builder passed in is changed as well as its text returned.
    assertEquals("x3y", StringUtils.appendIntAndString(sb, 3, "y"));
    assertEquals("x3y", sb.toString());
    // null passes, while any non-null argument must throw ClassCastException.
    StringUtils.throwIfNotNull((Object) null);
    try {
      StringUtils.throwIfNotNull("value");
      fail();
    } catch (ClassCastException expected) {
    }
    // The result's value "id" comes from the hm0 argument.
    assertEquals("id", StringUtils.buildResult(new hm0("id"), new y6_2()).value);
  }

  @Test
  public void readBinderInterfaceReadsTheBinderFromTheParcel() {
    Binder binder = new Binder();
    Parcel parcel = Parcel.obtain();
    parcel.writeStrongBinder(binder);
    // The position is rewound so the read starts at the binder just written.
    parcel.setDataPosition(0);
    // assertSame holds because a local Binder's interface hands back the same object.
    assertSame(binder, StringUtils.readBinderInterface(parcel).asBinder());
  }

  @Test
  public void localeHelperRoundTripsLanguageTags() {
    Configuration config = new Configuration();
    LocaleHelper.setConfigurationLocales(config, LocaleListCompat.forLanguageTags("de-DE,ja"));
    assertEquals("de-DE,ja", config.getLocales().toLanguageTags());
    assertEquals("de-DE,ja", LocaleHelper.fromConfiguration(config).toLanguageTags());

    Configuration dest = new Configuration();
    dest.setLocales(LocaleList.forLanguageTags("fr"));
    // With no change between the two configurations, dest keeps "fr".
    LocaleHelper.copyLocalesIfChanged(config, config, dest);
    assertEquals("fr", dest.getLocales().toLanguageTags());
    Configuration other = new Configuration();
    other.setLocales(LocaleList.forLanguageTags("it"));
    // When they differ, dest takes other's "it", and its locale field is updated as well.
    LocaleHelper.copyLocalesIfChanged(config, other, dest);
    assertEquals("it", dest.getLocales().toLanguageTags());
    assertEquals("it", dest.locale.toLanguageTag());

    // The default locale list is process-wide, so it is restored in finally for later tests.
    LocaleList before = LocaleList.getDefault();
    try {
      LocaleHelper.setDefaultLocales(LocaleListCompat.forLanguageTags("pt-BR"));
      assertEquals("pt-BR", LocaleList.getDefault().toLanguageTags());
    } finally {
      LocaleList.setDefault(before);
    }
  }

  @Test
  public void backCallbackHelperRegistersAWrapperThatCallsTheHandler() {
    List<Object> registered = new ArrayList<>();
    OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
      @Override
      public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
        // Priority and callback are added in that order, so they land at indexes 0 and 1.
        registered.add(priority);
        registered.add(callback);
      }

      @Override
      public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
        registered.remove(callback);
      }
    };
    // A one-element array lets the lambda change the counter.
    int[] backs = {0};
    OnBackInvokedCallback wrapper = BackCallbackHelper.wrapBackCallback(dispatcher, () -> backs[0]++);
    assertEquals(OnBackInvokedDispatcher.PRIORITY_OVERLAY, registered.get(0));
    assertSame(wrapper, registered.get(1));
    wrapper.onBackInvoked();
    assertEquals(1, backs[0]);
    BackCallbackHelper.unregisterBackCallback(dispatcher, wrapper);
    // The wrapper has to be the very object that was registered for the remove to find it.
    assertFalse(registered.contains(wrapper));
  }
}
