/*
 * Layout parameters for CoordinatorLayout children, holding anchor, keyline, inset and dodge
 * settings plus an optional Behavior. The attribute constructor reads these from XML and creates
 * the Behavior by reflection, caching constructors per thread. It then tells the Behavior it has
 * been attached. The copy constructors carry over only size and margins.
 */
package layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public Behavior behavior;
    public boolean dodged;
    public int dodgeGravity = 0;
    public int dodgeInsetEdge = 0;
    public View dependentView;
    public int insetEdge = 0;
    public int insetGravity = -1;
    public int keyline = 0;
    public View anchorView;
    public int anchorGravity;
    public int anchorId;
    public boolean laidOut;
    public final Rect insetRect = new Rect();
    public boolean hasBehavior = false;
    public int resolvedAnchorId = -1;

    public CoordinatorParams() {
        // -2 is WRAP_CONTENT, applied to both width and height.
        super(-2, -2);
    }

    /**
     * Index 0 reads laidOut and 1 reads dodged; any other index returns false.
     */
    public final boolean isBlocked(int i) {
        if (i == 0) {
            return this.laidOut;
        }
        if (i != 1) {
            return false;
        }
        return this.dodged;
    }

    /**
     * Reads attributes by index into CoordinatorLayout_Layout. resolvedAnchorId and
     * insetGravity default to -1 when unset; the other ints default to 0.
     */
    public CoordinatorParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout);
        this.keyline = obtainStyledAttributes.getInteger(0, 0);
        this.resolvedAnchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.insetEdge = obtainStyledAttributes.getInteger(2, 0);
        this.insetGravity = obtainStyledAttributes.getInteger(6, -1);
        this.dodgeInsetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeGravity = obtainStyledAttributes.getInt(4, 0);
        this.hasBehavior = obtainStyledAttributes.hasValue(3);
        // hasBehavior is true whenever the attribute is present, even when its value is empty and
        // behavior stays null.
        if (this.hasBehavior) {
            String name = obtainStyledAttributes.getString(3);
            String packageName = CoordinatorLayoutAccess.WIDGET_PACKAGE_NAME;
            Behavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Resolve the behavior class name against the app or widget package
                if (name.startsWith(".")) {
                    // Example: ".MyBehavior" in package app.pkg becomes app.pkg.MyBehavior. A name
                    // with no dot gets the widget package prefixed, and a name with an inner dot
                    // is used unchanged.
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayoutAccess.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // The cache is a map per thread, keyed by the resolved name, so each class is
                    // looked up once per thread.
                    ThreadLocal constructorsHolder = CoordinatorLayoutAccess.sConstructors;
                    Map constructors = (Map) constructorsHolder.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        constructorsHolder.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(name);
                    if (constructor == null) {
                        // The class is loaded without being initialised. It must have a public
                        // constructor taking CONSTRUCTOR_PARAMS, which newInstance below calls
                        // with the context and attribute set.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayoutAccess.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        constructors.put(name, constructor);
                    }
                    parsed = (Behavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure in lookup or construction becomes a RuntimeException that names
                    // the resolved class.
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
            this.behavior = parsed;
        }
        obtainStyledAttributes.recycle();
        Behavior attachedBehavior = this.behavior;
        if (attachedBehavior != null) {
            // Runs after every attribute field is assigned, so the Behavior sees filled-in params.
            attachedBehavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Copies only size and margins. Anchor, keyline, inset, dodge and behavior fields keep their
     * declared defaults.
     */
    public CoordinatorParams(CoordinatorParams coordinatorParams) {
        super((ViewGroup.MarginLayoutParams) coordinatorParams);
    }

    public CoordinatorParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public CoordinatorParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
