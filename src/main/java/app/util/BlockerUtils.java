/*
 * Static helpers for a call-blocking app, together with an abstract base whose instance methods
 * cover typeface loading and several UI callbacks. Incoming numbers are matched by
 * findMatchingRule against a rule list that is kept in the static cachedRules and guarded by the
 * class lock. That list is filled lazily from CallRuleDatabase, or replaced through
 * setCachedRules. The shared preference file CALL_BLOCKER_PREFERENCES links the rule matcher, the
 * notification setting, the call-screening flag and the blocked-call counters. The other helpers
 * check indexes and arguments, adapt platform calls to the running API level, compute RecyclerView
 * scrollbar metrics and apply icon tints.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.widget.EdgeEffectCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import activity.AppActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.R;

import app.compat.CompatHelper;

import database.CallRuleDatabase;

import edge.EdgeEffectProvider;

import elevation.ShadowConfig;

import premium.PremiumFeatureUtils;

import fontfile.FontVariation;

import common.ColorUtils;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import model.CallRule;
import model.NumberInfo;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import pooling.ViewTagHolder;

import resources.ColorStateListCacheEntry;
import resources.ResourceCache;
import resources.ResourceCacheKey;

import result.SavedStateParcelable;

import sequence.ViewSequenceIterator;

import shape.DefaultColorUtils;
import shape.MaterialShapeDrawable;
import shape.OverlayColorUtils;
import shape.ShapeDrawableState;

import view.LifecycleListener;
import view.ViewSequence;

import widget.TooltipHandler;

public abstract class BlockerUtils implements LifecycleListener, EdgeEffectProvider {

    /**
     * Rule list shared by findMatchingRule and setCachedRules; both read and write it inside a
     * lock on BlockerUtils.class. A null or empty value makes the next match reload the list from
     * the database.
     */
    public static ArrayList cachedRules;
    /**
     * Starts true and becomes false after the first NoSuchMethodError in setTransitionGroupCompat,
     * so later calls below API 29 skip the attempt. It is never set back to true.
     */
    public static boolean nativeSetterAvailable = true;

    public BlockerUtils() {
        new ConcurrentHashMap<>();
    }

    public BlockerUtils(int i) {
    }

    /**
     * Value 1 selects OverlayColorUtils. Every other value, 0 included, selects DefaultColorUtils,
     * so an unknown mode falls back to the default instead of failing.
     */
    public static ColorUtils createProvider(int i) {
        if (i != 0) {
            return i != 1 ? new DefaultColorUtils() : new OverlayColorUtils();
        }
        return new DefaultColorUtils();
    }

    /**
     * Needs a no-argument constructor on modelClass. A missing, abstract or inaccessible
     * constructor is wrapped in a RuntimeException that names the class, while an exception thrown
     * by the constructor itself reaches the caller as it was.
     */
    public static ViewModel createInstance(Class modelClass) {
        try {
            Constructor declaredConstructor = modelClass.getDeclaredConstructor(new Class[0]);
            Object newInstance = declaredConstructor.newInstance(new Object[0]);
            Objects.requireNonNull(newInstance);
            return (ViewModel) newInstance;
        } catch (NoSuchMethodException unused) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, unused);
        } catch (InstantiationException unused2) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, unused2);
        } catch (IllegalAccessException unused3) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, unused3);
        } catch (InvocationTargetException e) {
            // Passed on unchanged to the caller.
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns an intent for a brand-specific settings screen, or null. It is null when the brand
     * is not listed, when the helper package is not installed, or when any step throws.
     */
    public static Intent getAutoStartIntent(Context context) {
        try {
            // The switch runs on the hash of the lowercased brand, and each case checks the string
            // again with equals, because different strings can share a hash code.
            switch (Build.BRAND.toLowerCase().hashCode()) {
                case -759499589:
                    if (Build.BRAND.toLowerCase().equals("xiaomi")) {
                        if (isPackageInstalled(context, "com.miui.securitycenter").booleanValue()) {
                            return createComponentIntent(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                        }
                        return null;
                    }
                    return null;
                case 3003984:
                    if (Build.BRAND.toLowerCase().equals("asus")) {
                        if (isPackageInstalled(context, "com.asus.mobilemanager").booleanValue()) {
                            return createComponentIntent(context, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                        }
                        return null;
                    }
                    return null;
                case 3318203:
                    if (Build.BRAND.toLowerCase().equals("letv")) {
                        if (isPackageInstalled(context, "com.letv.android.letvsafe").booleanValue()) {
                            return createComponentIntent(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
                        }
                        return null;
                    }
                    return null;
                case 3418016:
                    if (Build.BRAND.toLowerCase().equals("oppo")) {
                        if (isPackageInstalled(context, "com.coloros.safecenter").booleanValue() || isPackageInstalled(context, "com.oppo.safe").booleanValue()) {
                            // Each fallback component is tried only when building the previous
                            // intent throws. The last failure gives null.
                            try {
                                return createComponentIntent(context, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                            } catch (Exception e6) {
                                try {
                                    return createComponentIntent(context, "com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                                } catch (Exception e7) {
                                    try {
                                        return createComponentIntent(context, "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                    } catch (Exception e8) {
                                        return null;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                    return null;
                case 3620012:
                    if (Build.BRAND.toLowerCase().equals("vivo")) {
                        if (isPackageInstalled(context, "com.iqoo.secure").booleanValue() || isPackageInstalled(context, "com.vivo.permissionmanager").booleanValue()) {
                            try {
                                return createComponentIntent(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                            } catch (Exception e9) {
                                try {
                                    return createComponentIntent(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                                } catch (Exception e10) {
                                    try {
                                        return createComponentIntent(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                                    } catch (Exception e11) {
                                        return null;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                    return null;
                case 99462250:
                    if (Build.BRAND.toLowerCase().equals("honor")) {
                        if (isPackageInstalled(context, "com.huawei.systemmanager").booleanValue()) {
                            return createComponentIntent(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                        }
                        return null;
                    }
                    return null;
                case 105000290:
                    if (Build.BRAND.toLowerCase().equals("nokia")) {
                        if (isPackageInstalled(context, "com.evenwell.powersaving.g3").booleanValue()) {
                            return createComponentIntent(context, "com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                        }
                        return null;
                    }
                    return null;
                default:
                    return null;
            }
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Resolves a color state list for the context's resources and theme. It tries the shared cache
     * first, then inflates the resource XML itself, then hands over to the framework, and it
     * caches only lists it inflated itself.
     */
    public static ColorStateList loadColorStateList(Context context, int i6) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourceCacheKey cacheKey = new ResourceCacheKey(resources, theme);
        ColorStateList colorStateListFromCache;
        // cacheLock guards colorStateCaches. The lookup and the removal of a stale entry happen
        // under it, and the inflation below runs outside it.
        synchronized (ResourceCache.cacheLock) {
            colorStateListFromCache = null;
            // The cache maps a resources-and-theme key to a SparseArray indexed by resource id.
            SparseArray entries = (SparseArray) ResourceCache.colorStateCaches.get(cacheKey);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry) entries.get(i6);
                if (entry != null) {
                    // An entry is only valid for the configuration and theme it was created with.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        colorStateListFromCache = entry.value;
                    } else {
                        // A stale entry is dropped here, so the next call for the same id inflates
                        // again and can store a fresh entry.
                        entries.remove(i6);
                    }
                }
            }
        }
        if (colorStateListFromCache != null) {
            return colorStateListFromCache;
        }
        // Each thread reuses one TypedValue from the ThreadLocal, so calls from different threads
        // never share this buffer.
        ThreadLocal typedValueHolder = ResourceCache.typedValueCache;
        TypedValue typedValueCache = (TypedValue) typedValueHolder.get();
        if (typedValueCache == null) {
            typedValueCache = new TypedValue();
            typedValueHolder.set(typedValueCache);
        }
        // Passing true resolves references, so the type checked below belongs to the final value.
        resources.getValue(i6, typedValueCache, true);
        ColorStateList colorStateList = null;
        // Types 28 to 31 are the TypedValue color-int range. A plain color has no XML to inflate
        // and goes straight to the framework below.
        if (typedValueCache.type < 28 || typedValueCache.type > 31) {
            XmlResourceParser xml = resources.getXml(i6);
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception unused) {
                // An inflation failure is only logged; colorStateList stays null and the framework
                // call below supplies the result.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", unused);
            }
        }
        // Only lists inflated here are stored. A list that came from the framework is not cached,
        // so it is fetched from the framework again on each call.
        if (colorStateList != null) {
            ResourceCache.addColorStateListToCache(cacheKey, i6, colorStateList, theme);
        } else {
            colorStateList = resources.getColorStateList(i6, theme);
        }
        return colorStateList;
    }

    /**
     * Before API 31 there is no distance to read and 0 is reported.
     */
    public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }

    /**
     * From API 34 the typed getter filters by class. Below that, the untyped value is kept only if
     * it is a SavedStateParcelable, so a value of another type gives null rather than a
     * ClassCastException.
     */
    public static Object getParcelableCompat(String str, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 34) {
            return bundle.getParcelable(str, SavedStateParcelable.class);
        }
        Object parcelable = bundle.getParcelable(str);
        if (SavedStateParcelable.class.isInstance(parcelable)) {
            return (SavedStateParcelable) parcelable;
        }
        return null;
    }

    /**
     * Fails fast with IllegalArgumentException when the key is absent or holds no Bundle, so
     * callers can use the result without a null check.
     */
    public static final Bundle getRequiredBundle(String key, Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState.getBundle(key);
        if (bundle == null) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
        }
        return bundle;
    }

    /**
     * Scans the installed-application list in order and stops at the first exact package-name
     * match. The cost grows with the number of installed apps on each call.
     */
    public static Boolean isPackageInstalled(Context context, String packagename) {
        Iterator<ApplicationInfo> it = context.getPackageManager().getInstalledApplications(0).iterator();
        while (it.hasNext()) {
            if (it.next().packageName.equals(packagename)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Alternates characters, starting from str, which must be equal in length to str2 or one
     * longer. For "ace" and "bd" the steps are i=0 "ab", i=1 "abcd", i=2 "abcde". Any other length
     * difference, such as "ab" with "abc", throws.
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Returns the distance the effect consumed. Before API 31 the pull goes through
     * EdgeEffectCompat and the whole delta f6 is reported as consumed.
     */
    public static float onEdgeEffectPull(EdgeEffect edgeEffect, float f6, float f7) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(f6, f7);
        }
        EdgeEffectCompat.onPull(edgeEffect, f6, f7);
        return f6;
    }

    /**
     * Merges the layout's drawable state with the icon's own state, so the tint follows both (for
     * example the layout focused and the icon checked). The merged state resolves to one color,
     * set as a fixed tint. Nothing changes when there is no drawable or when the list is null or
     * not stateful.
     */
    public static void applyEndIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList iconTintList) {
        Drawable drawable = iconView.getDrawable();
        if (iconView.getDrawable() != null && iconTintList != null && iconTintList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = iconView.getDrawableState();
            int length = drawableState.length;
            // Layout states come first and icon states are appended after them in the same array.
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = iconTintList.getColorForState(copyOf, iconTintList.getDefaultColor());
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same drawable.
            Drawable mutate = drawable.mutate();
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            iconView.setImageDrawable(mutate);
        }
    }

    /**
     * The registration path depends on the API level. Below 26 the receiver is registered with a
     * broadcast permission, so only senders that hold it can deliver.
     */
    public static void registerReceiverCompat(ProxyBillingActivity activity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            CompatHelper.registerBillingReceiverExported(activity, broadcastReceiver, intentFilter);
        } else if (Build.VERSION.SDK_INT >= 26) {
            CompatHelper.registerBillingReceiver(activity, broadcastReceiver, intentFilter);
        } else {
            activity.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
        }
    }

    /**
     * The button is focusable when it has a click or a long-click listener. Clicking and pressing
     * follow only click listeners, and long-clicking follows only onLongClickListener. With only a
     * long-click listener it becomes focusable and long-clickable but not clickable. With neither
     * it is marked not important for accessibility (2); otherwise it is marked important (1).
     */
    public static void updateClickability(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean z5 = onLongClickListener != null;
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        boolean z6 = true;
        if (!hasOnClickListeners && !z5) {
            z6 = false;
        }
        checkableImageButton.setFocusable(z6);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        checkableImageButton.setLongClickable(z5);
        checkableImageButton.setImportantForAccessibility(!z6 ? 2 : 1);
    }

    /**
     * Sums the Z of every ancestor View up to the first parent that is not a View. Parents at Z 2
     * and 4 give 6. The shadow is redrawn only when that sum differs from the stored
     * parentElevation, and nothing happens when the shadow is absent or disabled.
     */
    public static void updateDrawableOffset(View view, MaterialShapeDrawable drawable) {
        ShadowConfig shadowConfig = drawable.state.shadow;
        if (shadowConfig == null || !shadowConfig.enabled) {
            return;
        }
        float f6 = 0.0f;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View view2 = (View) parent;
            f6 += androidx.core.view.ViewCompat.getZ(view2);
        }
        ShapeDrawableState shapeDrawableState = drawable.state;
        if (shapeDrawableState.parentElevation != f6) {
            shapeDrawableState.parentElevation = f6;
            drawable.invalidateShadow();
        }
    }

    /**
     * From API 26 the platform tooltip is used. Below that, a visible tooltip owned by this view
     * is cleared first. Empty text then removes the pending handler and the long-click and hover
     * hooks; any other text builds a new TooltipHandler for the view, which this method does not
     * keep.
     */
    public static void setTooltipCompat(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(charSequence);
            return;
        }
        TooltipHandler tooltipHandler = TooltipHandler.current;
        if (tooltipHandler != null && tooltipHandler.view == view) {
            TooltipHandler.setCurrent(null);
        }
        if (TextUtils.isEmpty(charSequence)) {
            TooltipHandler tooltipHandler2 = TooltipHandler.pending;
            if (tooltipHandler2 != null && tooltipHandler2.view == view) {
                tooltipHandler2.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new TooltipHandler(view, charSequence);
    }

    /**
     * Builds an explicit intent for the given package and class. If building it throws, a
     * permission-editor intent for this app's package is returned instead, and a second failure
     * gives null.
     */
    public static Intent createComponentIntent(Context context, String str, String str2) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(str, str2));
            intent.setPackage(context.getPackageName());
            return intent;
        } catch (Exception unused) {
            try {
                Intent intent2 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent2.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent2.putExtra("extra_pkgname", context.getPackageName());
                intent2.setFlags(268435456);
                return intent2;
            } catch (Exception e6) {
                return null;
            }
        }
    }

    /**
     * From API 29 the setter is called directly. Below that it is attempted once, and a
     * NoSuchMethodError turns later attempts off for the rest of the process through
     * nativeSetterAvailable.
     */
    public static void setTransitionGroupCompat(ViewGroup viewGroup, boolean z5) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.setTransitionGroup(z5);
        } else if (nativeSetterAvailable) {
            try {
                viewGroup.setTransitionGroup(z5);
            } catch (NoSuchMethodError unused) {
                nativeSetterAvailable = false;
            }
        }
    }

    /**
     * Returns, in database order, the rules for which AppUtils.isScheduledRule is false.
     * getBlockedRules returns the other rules, so together the two split the loaded list.
     */
    public static ArrayList getUnblockedRules(CallRuleDatabase callRuleDatabase) {
        ArrayList loadRules = callRuleDatabase.loadRules();
        ArrayList arrayList = new ArrayList();
        Iterator it = loadRules.iterator();
        while (it.hasNext()) {
            CallRule callRule = (CallRule) it.next();
            if (!AppUtils.isScheduledRule(callRule)) {
                arrayList.add(callRule);
            }
        }
        return arrayList;
    }

    /**
     * Takes the same class lock that findMatchingRule uses to read the list. Passing null or an
     * empty list makes the next match reload from the database.
     */
    public static void setCachedRules(ArrayList arrayList) {
        synchronized (BlockerUtils.class) {
            cachedRules = arrayList;
        }
    }

    /**
     * Returns the rule that applies to the number, or null. Time-based rules (types 4, 5 and 6)
     * win as soon as the current time is in range. Exact (type 2) and prefix (type 1) number rules
     * win at the first match in list order. A type 3 rule is used only when nothing else matched
     * and the number is not a contact.
     */
    public static CallRule findMatchingRule(Context context, String str) {
        // A null number, or the PAUSE_RULE_ENABLED preference, stops matching before any rule is
        // read.
        if (str != null && !context.getApplicationContext().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getBoolean("PAUSE_RULE_ENABLED", false)) {
            // With WHITELIST_CONTACTS on, a number found in the contacts is never blocked, even by
            // a time-based rule.
            if (context.getApplicationContext().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getBoolean("WHITELIST_CONTACTS", false) && ColorUtils.isContactNumber(context, str)) {
                return null;
            }
            // number is the form compared with each rule's number, and countryCode is used only as
            // a guard on the country filter below.
            NumberInfo parseNumber = AppUtils.parseNumber(context, str);
            String str2 = parseNumber.number;
            String str3 = parseNumber.countryCode;
            PhoneNumberUtil phoneNumberParserInstance = PhoneNumberUtil.createInstance(context);
            String str4 = null;
            // With a null region the parser needs an international number; local formats throw,
            // leaving str4 null and turning the country filter off for this call.
            try {
                str4 = String.valueOf(phoneNumberParserInstance.parse(str, null).getCountryCode());
            } catch (Exception unused) {
            }
            ArrayList arrayList;
            // The shared list is read under the class lock, but the loop below walks it after the
            // lock is released.
            synchronized (BlockerUtils.class) {
                arrayList = cachedRules;
            }
            // An empty cache counts as unloaded, so with no rules stored every call reads the
            // database again.
            if (arrayList == null || arrayList.isEmpty()) {
                ArrayList loadRules = CallRuleDatabase.getInstance(context.getApplicationContext()).loadRules();
                setCachedRules(loadRules);
                arrayList = loadRules;
            }
            CallRule callRule = null;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                CallRule callRule2 = (CallRule) it.next();
                // Types 4, 5 and 6 are time-based rules. They match on the clock alone, without
                // looking at the number.
                if (PremiumFeatureUtils.sameType(callRule2.type, 6) || PremiumFeatureUtils.sameType(callRule2.type, 5) || PremiumFeatureUtils.sameType(callRule2.type, 4)) {
                    if (PremiumFeatureUtils.sameType(callRule2.type, 6)) {
                        String str5 = callRule2.date;
                        // A type 6 rule with no date never matches; continue skips the whole rule,
                        // not just this check.
                        if (str5 == null || str5.isEmpty()) {
                            continue;
                        }
                        // A type 6 rule whose date is today goes straight to the time-range check.
                        if (!DateFormats.today().equals(str5)) {
                            // A schedule that starts after it ends runs past midnight, so it may still belong to yesterday's date.
                            DateTimeFormatter timeFormatter = TimeFormats.timeFormatter;
                            // Only an overnight window (start after end, such as 22:00 to 06:00)
                            // can carry over from the previous date.
                            if (!LocalTime.parse(callRule2.startTime, timeFormatter).isAfter(LocalTime.parse(callRule2.endTime, timeFormatter))) {
                                continue;
                            }
                            if (!DateFormats.inputFormatter.format(LocalDate.now().minusDays(1L)).equals(str5)) {
                                continue;
                            }
                            // Yesterday's window ended at its end time this morning, though the
                            // same time of day comes round again this evening.
                            if (LocalTime.now().isAfter(LocalTime.parse(callRule2.endTime, timeFormatter))) {
                                continue;
                            }
                        }
                    }
                    // Type 5 rules are limited to the days marked in days.
                    if (PremiumFeatureUtils.sameType(callRule2.type, 5)) {
                        // Field 7 of Calendar is the day of the week, with Sunday as 1, so days
                        // lists seven flags starting with Sunday. With "1,1,0,1,1,1,1" on a
                        // Tuesday (3), index 2 holds "0" and the rule is skipped.
                        int dayOfWeek = Calendar.getInstance().get(7);
                        String daysOfWeek = callRule2.days;
                        if (daysOfWeek != null && !daysOfWeek.isEmpty() && daysOfWeek.split(",")[dayOfWeek - 1].equals("0")) {
                            continue;
                        }
                    }
                    // A time-based rule that is out of range falls through to the checks below,
                    // where it matches no number type and is passed over.
                    if (TimeFormats.isTimeInRange(callRule2.startTime, callRule2.endTime)) {
                        return callRule2;
                    }
                }
                // With COUNTRY_CHECK_ENABLED, and with both country codes known and the local one
                // non-empty, a rule for another calling code is skipped before its number is
                // compared.
                if (context.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getBoolean("COUNTRY_CHECK_ENABLED", false) && str3 != null && str4 != null && !str3.equals("") && !callRule2.countryCode.equals(str4)) {
                    continue;
                }
                // Type 2 requires the whole number to be equal and type 1 only a leading match. A
                // type 1 rule with number "555" matches "5551234".
                if ((str2.equals(callRule2.number) && PremiumFeatureUtils.sameType(callRule2.type, 2)) || (str2.startsWith(callRule2.number) && PremiumFeatureUtils.sameType(callRule2.type, 1))) {
                    return callRule2;
                }
                // Type 3 rules are only remembered. A later one replaces an earlier one, and the
                // last is used once the loop finds nothing better.
                if (PremiumFeatureUtils.sameType(callRule2.type, 3)) {
                    callRule = callRule2;
                }
            }
            // The contact lookup runs again here, so a remembered type 3 rule never applies to a
            // contact, whatever WHITELIST_CONTACTS says.
            if (callRule != null && !ColorUtils.isContactNumber(context, str)) {
                return callRule;
            }
            return null;
        }
        return null;
    }

    /**
     * Returns, in database order, the rules for which AppUtils.isScheduledRule is true; it is the
     * complement of getUnblockedRules.
     */
    public static ArrayList getBlockedRules(CallRuleDatabase callRuleDatabase) {
        ArrayList loadRules = callRuleDatabase.loadRules();
        ArrayList arrayList = new ArrayList();
        Iterator it = loadRules.iterator();
        while (it.hasNext()) {
            CallRule callRule = (CallRule) it.next();
            if (AppUtils.isScheduledRule(callRule)) {
                arrayList.add(callRule);
            }
        }
        return arrayList;
    }

    /**
     * Passes when 0 <= i < i6. For i=5 and i6=3 the message is "index (5) must be less than size
     * (3)". A negative size is reported only when the index itself is not negative; otherwise the
     * negative-index message wins.
     */
    public static void checkElementIndex(int i, int i6) {
        if (i >= 0 && i < i6) {
            return;
        }
        String message;
        if (i >= 0) {
            if (i6 < 0) {
                throw new IllegalArgumentException(new StringBuilder("negative size: ").append(i6).toString());
            }
            message = ColorUtils.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i6));
        } else {
            message = ColorUtils.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Maps the stored string to 1, 2 or 3, the reverse of setNotificationPreference. A missing
     * value means 1, and any other string throws IllegalArgumentException.
     */
    public static int getNotificationPreference(Context context) {
        String string = context.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).getString("NOTIFICATION_PREFERENCE", null);
        if (string != null) {
            if (string.equals("NOTIFICATION_WITH_SOUND")) {
                return 1;
            }
            if (string.equals("NOTIFICATION_SILENTLY")) {
                return 2;
            }
            if (string.equals("NO_NOTIFICATION")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls.Enums.NotificationSettingType.".concat(string));
        }
        return 1;
    }

    /**
     * Passes when 0 <= i <= i6 <= i7, with i as start, i6 as end and i7 as size. A bad start is
     * reported first, then a bad end, then the order. Start 2, end 1 and size 5 give "end index
     * (1) must not be less than start index (2)".
     */
    public static void checkPositionIndexes(int i, int i6, int i7) {
        String format;
        if (i < 0 || i6 < i || i6 > i7) {
            if (i < 0 || i > i7) {
                format = badPositionIndex(i, i7, "start index");
            } else {
                format = (i6 < 0 || i6 > i7) ? badPositionIndex(i6, i7, "end index") : ColorUtils.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i6), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    /**
     * commit() writes synchronously, so the flag is on disk before this returns.
     */
    public static void setCallScreeningEnabled(AppActivity activity, boolean callScreeningEnabled) {
        SharedPreferences.Editor edit = activity.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
        edit.putBoolean("CALL_SCREENING_SETTING", callScreeningEnabled);
        edit.commit();
    }

    /**
     * Builds the message for a position outside 0..i6. Index 7 with size 5 gives "<str> (7) must
     * not be greater than size (5)". A negative size with a non-negative index throws instead of
     * returning.
     */
    public static String badPositionIndex(int i, int i6, String str) {
        if (i >= 0) {
            if (i6 >= 0) {
                return ColorUtils.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i6));
            }
            throw new IllegalArgumentException(new StringBuilder("negative size: ").append(i6).toString());
        }
        return ColorUtils.format("%s (%s) must not be negative", str, Integer.valueOf(i));
    }

    /**
     * Only 1, 2 and 3 map to stored strings; other values throw before anything is written.
     * apply() saves asynchronously, unlike the commit() calls elsewhere here.
     */
    public static void setNotificationPreference(Context context, int preference) {
        SharedPreferences.Editor edit = context.getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0).edit();
        String str;
        if (preference == 1) {
            str = "NOTIFICATION_WITH_SOUND";
        } else if (preference == 2) {
            str = "NOTIFICATION_SILENTLY";
        } else if (preference == 3) {
            str = "NO_NOTIFICATION";
        } else {
            throw null;
        }
        edit.putString("NOTIFICATION_PREFERENCE", str);
        edit.apply();
    }

    /**
     * History is a comma-separated list, newest first. Each entry is "number&mode&timestamp", and
     * the list holds at most 50 entries. blockedCount must parse as a long, or this throws before
     * anything is saved.
     */
    public static void recordBlockedCall(CallRule rule, String phoneNumber, long timestamp, Context context) {
        // The shared database instance persists the updated rule below.
        CallRuleDatabase callRuleDatabaseInstance = CallRuleDatabase.getInstance(context.getApplicationContext());
        // The stored history is split into a mutable list so the new entry can go in front.
        ArrayList arrayList = new ArrayList(Arrays.asList(rule.blockedList.split(",")));
        int size = arrayList.size() - 1;
        // The entry records the rule's action name, not the rule type.
        arrayList.add(0, phoneNumber + "&" + rule.action.name() + "&" + timestamp);
        // With 50 stored entries, size is 49 and the list grows to 51 after the insert, so index
        // 50, the previous last entry, is removed to bring the list back to 50.
        if (arrayList.size() > 50) {
            // The oldest entry moved one place back when the new one was put in front.
            arrayList.remove(size + 1);
        }
        rule.blockedList = TextUtils.join(",", arrayList);
        // A blockedCount of "4" becomes "5". The count is kept as a string on the rule.
        String sBlockCount = String.valueOf(Long.parseLong(rule.blockedCount) + 1L);
        if (sBlockCount == null || sBlockCount.equals("")) {
            sBlockCount = "0";
        }
        rule.blockedCount = sBlockCount;
        // The rule's history and count are written before the global counter, so a failure here
        // leaves the total unchanged.
        callRuleDatabaseInstance.updateRule(rule);
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("CALL_BLOCKER_PREFERENCES", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // CALLBLOCKER_TOTAL_BLOCKED counts blocks across all rules and starts from 0 when absent;
        // commit() writes it synchronously.
        edit.putLong("CALLBLOCKER_TOTAL_BLOCKED", sharedPreferences.getLong("CALLBLOCKER_TOTAL_BLOCKED", 0L) + 1);
        edit.commit();
    }

    /**
     * Like applyEndIconTint, but a list that is not stateful is applied as it is (null clears the
     * tint), and a non-null mode is applied as well. The button gets a new drawable only when
     * mutate() returned a different instance.
     */
    public static void applyEndIconTintAndMode(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            Drawable mutate = drawable.mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                mutate.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            } else {
                mutate.setTintList(colorStateList);
            }
            if (mode != null) {
                mutate.setTintMode(mode);
            }
            if (checkableImageButton.getDrawable() != mutate) {
                checkableImageButton.setImageDrawable(mutate);
                return;
            }
            return;
        }
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Gives each view in the sequence started at view a ViewTagHolder under the pooling-container
     * tag, creating it when the tag is empty, and checks the holder's last registered listener.
     */
    public static final void ensurePoolingContainerListener(View view) {
        Objects.requireNonNull(view, "<this>");
        ViewSequenceIterator viewSequenceIterator = new ViewSequenceIterator();
        ViewSequence viewSequence = new ViewSequence(view, viewSequenceIterator);
        viewSequence.iterator = viewSequenceIterator;
        viewSequenceIterator.sequence = viewSequence;
        while (viewSequenceIterator.hasNext()) {
            View view2 = (View) viewSequenceIterator.next();
            ViewTagHolder viewTagHolder = (ViewTagHolder) view2.getTag(R.id.pooling_container_listener_holder_tag);
            if (viewTagHolder == null) {
                viewTagHolder = new ViewTagHolder();
                view2.setTag(R.id.pooling_container_listener_holder_tag, viewTagHolder);
            }
            ArrayList arrayList = viewTagHolder.listeners;
            int lastIndex = arrayList.size() - 1;
            if (-1 < lastIndex) {
                // Any registered entry fails the listener cast.
                arrayList.get(lastIndex).getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * Throws IllegalArgumentException with the given message when expression is false.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero is allowed; only negative values throw, and they throw without a message.
     */
    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns 0 when granted and -1 when denied. Below API 33 the notification permission is not a
     * runtime permission, so its result comes from whether notifications are enabled for the app;
     * every other permission goes to checkPermission for this process.
     */
    public static int checkNotificationPermission(Context context, String str) {
        int checkPermission;
        if (str == null) {
            throw new NullPointerException("permission must be non-null");
        }
        if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
            checkPermission = context.checkPermission(str, Process.myPid(), Process.myUid());
            return checkPermission;
        }
        // z5 starts true, so any lookup that cannot be completed below counts as granted.
        NotificationManagerCompat notificationManagerWrapper = NotificationManagerCompat.from(context);
        boolean z5 = true;
        if (Build.VERSION.SDK_INT >= 24) {
            z5 = notificationManagerWrapper.areNotificationsEnabled();
        } else {
            // Below API 24 the app-ops check is reached through reflection, and a result other
            // than 0 means denied.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int i = applicationInfo.uid;
            try {
                // Every reflection failure is swallowed, which leaves the permission reported as
                // granted.
                Class<?> cls = Class.forName(AppOpsManager.class.getName());
                Method method = cls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field declaredField = cls.getDeclaredField("OP_POST_NOTIFICATION");
                int intValue = ((Integer) method.invoke(appOpsManager, (Integer) declaredField.get(Integer.class), Integer.valueOf(i), packageName)).intValue();
                if (intValue != 0) {
                    z5 = false;
                }
            } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | RuntimeException | InvocationTargetException | IllegalAccessException unused) {
            }
        }
        checkPermission = !z5 ? -1 : 0;
        return checkPermission;
    }

    /**
     * With smooth scrolling the extent is the pixel span from the start of view to the end of
     * view2, capped at the total space. Otherwise it is the item count between their positions,
     * inclusive, so positions 3 and 7 give 5. It is 0 when there are no children or items or
     * either view is null.
     */
    public static int computeItemRange(RecyclerView.State state, OrientationHelper helper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean z5) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (z5) {
            return Math.min(helper.getTotalSpace(), helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view));
        }
        return (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1) * 1;
    }

    /**
     * Without smooth scrolling the offset is the first visible position, or the count of items
     * after the last visible one when the layout is reversed. With it, the position is scaled by
     * the average visible item size and the scroll into the first child is added. For example 500
     * px over positions 10 to 14 gives 100 px per item, and a first child starting 30 px before
     * the padding gives 10*100+30 = 1030.
     */
    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper helper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int min = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        int max = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        // In a reversed layout the offset is counted from the end. With 100 items and 14 as the
        // highest visible position it is 100-14-1 = 85.
        int max2 = reverseLayout ? Math.max(0, (state.getItemCount() - max) - 1) : Math.max(0, min);
        return !smoothScrollbarEnabled ? max2 : Math.round((max2 * ((float) Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)) / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))) + (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild)));
    }

    /**
     * Without smooth scrolling the range is simply the item count. With it, the average visible
     * item size times the item count estimates the full length, so 500 px over 5 items with 100
     * items gives 10000.
     */
    public static int computeScrollRange(RecyclerView.State state, OrientationHelper helper, View view, View view2, RecyclerView.LayoutManager layoutManager, boolean z5) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!z5) {
            return state.getItemCount();
        }
        return (int) (((float) (helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view)) / (Math.abs(layoutManager.getPosition(view) - layoutManager.getPosition(view2)) + 1)) * state.getItemCount());
    }

    /**
     * Maps 0 to FIT_XY, 1 to FIT_START, 2 to FIT_CENTER, 3 to FIT_END, 5 to CENTER_CROP and 6 to
     * CENTER_INSIDE. 4 and every unlisted value give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int weightStyle) {
        if (weightStyle != 0) {
            if (weightStyle != 1) {
                if (weightStyle != 2) {
                    if (weightStyle != 3) {
                        if (weightStyle != 5) {
                            return weightStyle != 6 ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_INSIDE;
                        }
                        return ImageView.ScaleType.CENTER_CROP;
                    }
                    return ImageView.ScaleType.FIT_END;
                }
                return ImageView.ScaleType.FIT_CENTER;
            }
            return ImageView.ScaleType.FIT_START;
        }
        return ImageView.ScaleType.FIT_XY;
    }

    /**
     * The defaults below report no support and do nothing; subclasses override what they need.
     */
    public boolean isSupported() {
        return false;
    }

    public void onDetached() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * The base version always throws, so only a subclass that overrides it can be called.
     */
    public Typeface createTypefaceFromFontInfo(Context context, List fonts, int weightStyle) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the stream into a cache file and builds the typeface from that path. The file is
     * deleted in finally, after the typeface has been created or loading failed. It returns null
     * when no cache file is available, the copy fails or a RuntimeException occurs.
     */
    public Typeface createFromInputStream(Context context, InputStream is) {
        File fontCacheFile = ColorUtils.getFontCacheFile(context);
        if (fontCacheFile == null) {
            return null;
        }
        try {
            if (!ColorUtils.copyToFile(fontCacheFile, is)) {
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(fontCacheFile.getPath());
            return createFromFile;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            fontCacheFile.delete();
        }
    }

    /**
     * Works like createFromInputStream, but the font bytes come from resource id; path and i are
     * not read here.
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int i) {
        File fontCacheFile = ColorUtils.getFontCacheFile(context);
        if (fontCacheFile == null) {
            return null;
        }
        try {
            if (!ColorUtils.writeFromResource(fontCacheFile, resources, id)) {
                return null;
            }
            Typeface createFromFile = Typeface.createFromFile(fontCacheFile.getPath());
            return createFromFile;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            fontCacheFile.delete();
        }
    }

    /**
     * Bit 0 picks weight 700 instead of 400, and bit 1 asks for italic. The score is twice the
     * weight gap plus 1 for an italic mismatch, so weight always outweighs style. For weightStyle
     * 3, a 700 upright font scores 1 and a 600 italic scores 200, so the upright wins. Ties keep
     * the earlier font, and an empty array returns null.
     */
    public FontVariation findBestMatch(FontVariation[] fonts, int weightStyle) {
        FontVariation fontVariation;
        int i = (weightStyle & 1) == 0 ? 400 : 700;
        boolean z5 = (weightStyle & 2) != 0;
        int i2 = Integer.MAX_VALUE;
        FontVariation fontVariation2 = null;
        for (FontVariation fontVariation3 : fonts) {
            int abs = Math.abs(fontVariation3.weight - i) * 2;
            if (fontVariation3.italic != z5) {
                abs++;
            }
            if (fontVariation2 == null || i2 > abs) {
                fontVariation = fontVariation3;
                i2 = abs;
            } else {
                fontVariation = fontVariation2;
            }
            fontVariation2 = fontVariation;
        }
        return fontVariation2;
    }

    public void onScrollEnabledChanged(boolean scrollEnabled) {
    }

    /**
     * Subclasses supply the lookups, typeface building, input filters and panel-state callbacks
     * declared below.
     */
    public abstract View findViewById(int id);

    public abstract Typeface createTypeface(Context context, FontResourcesParserCompat.FamilyResourceEntry familyResource, Resources remoteResources, int id);

    public abstract Typeface createTypefaceFromFonts(Context context, FontVariation[] fonts, int weightStyle);

    public abstract InputFilter[] applyInputFilters(InputFilter[] filters);

    public abstract boolean isLoading();

    public abstract boolean isOverflowing();

    public abstract void onCollapse();

    public abstract void onExpand();

    public abstract void setIndicatorEnabled(boolean enabled);

    public abstract void setLayoutVisible(boolean visible);

    public abstract void setOpenState(boolean open);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    /**
     * The cast to T is unchecked, and T stands in for a RuntimeException at the call site, so a
     * checked Throwable can be thrown without being declared. The return type lets callers write
     * throw sneakyThrow(e), but the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
