/*
 * Layout parameters that a coordinator-style parent keeps for each child: gravity, anchor, keyline
 * and inset settings plus an optional Behavior. Every constructor applies the same defaults (no
 * gravity, anchor id -1, keyline -1, no inset edges) and allocates its own insetRect. Only the XML
 * constructor reads attributes, and it may create a Behavior by class name through a per-thread
 * constructor cache. Both that constructor and setBehavior call onAttachedToLayoutParams on the
 * new behavior, and setBehavior also calls onDetachedFromLayoutParams on the one it replaces.
 */
package app.layout.coordinator;

import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import resources.Styleables;
import strings.StringFormatter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    public int anchorGravity;
    public android.view.View anchorView;
    public int anchorId;
    public int gravity;
    public final android.graphics.Rect insetRect;
    public android.view.View keylineView;
    public boolean didAcceptNestedScroll;
    public int insetAnchorGravity;
    public boolean insetOptional;
    public boolean didBlockInteractionTop;
    public boolean didBlockInteractionBottom;
    public int insetEdge;
    public int anchorGravityMode;
    public int keyline;
    public int anchorResId;
    /**
     * True once a behavior was set through setBehavior or the XML declared a behavior attribute,
     * even if that attribute resolved to null.
     */
    public boolean behaviorResolved = false;
    public app.layout.coordinator.Behavior behavior;
    
    /**
     * Width and height -2 are the ViewGroup.LayoutParams WRAP_CONTENT value.
     */
    public CoordinatorLayoutParams() {
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravityMode = 0;
        this.keyline = -1;
        this.anchorResId = -1;
        this.insetEdge = 0;
        this.insetAnchorGravity = 0;
        this.insetRect = new android.graphics.Rect();
    }
    
    /**
     * Type 0 reads the top flag and type 1 the bottom flag; any other type reports false.
     */
    public final boolean isBlockingInteractionBelow(int type) {
        switch (type) {
            case 0: {
                return this.didBlockInteractionTop;
            }
            case 1: {
                return this.didBlockInteractionBottom;
            }
            default: {
                return false;
            }
        }
    }
    
    /**
     * Keeps only what the superclass copies from source; anchor, keyline, inset and behavior
     * fields start at their defaults.
     */
    public CoordinatorLayoutParams(android.view.ViewGroup.LayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravityMode = 0;
        this.keyline = -1;
        this.anchorResId = -1;
        this.insetEdge = 0;
        this.insetAnchorGravity = 0;
        this.insetRect = new android.graphics.Rect();
    }
    
    /**
     * Passing the current instance again does nothing, so a behavior is never detached and
     * reattached to itself.
     */
    public final void setBehavior(app.layout.coordinator.Behavior value) {
        if (this.behavior != value) {
            if (this.behavior != null) {
                final app.layout.coordinator.Behavior old = this.behavior;
                if (old != null)
                    old.onDetachedFromLayoutParams();
            }
            this.behavior = value;
            this.behaviorResolved = true;
            if (value != null)
                value.onAttachedToLayoutParams(this);
        }
    }
    
    public CoordinatorLayoutParams(android.view.ViewGroup.MarginLayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravityMode = 0;
        this.keyline = -1;
        this.anchorResId = -1;
        this.insetEdge = 0;
        this.insetAnchorGravity = 0;
        this.insetRect = new android.graphics.Rect();
    }
    
    public CoordinatorLayoutParams(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        this.anchorGravityMode = 0;
        this.keyline = -1;
        this.anchorResId = -1;
        this.insetEdge = 0;
        this.insetAnchorGravity = 0;
        this.insetRect = new android.graphics.Rect();
        // Attribute indexes used below: 0 gravity, 1 anchor id, 2 anchor gravity mode, 3 behavior
        // class name, 4 inset anchor gravity, 5 inset edge, 6 keyline.
        final android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CoordinatorLayout_Layout);
        this.gravity = a.getInteger(0, android.view.Gravity.NO_GRAVITY);
        this.anchorResId = a.getResourceId(1, -1);
        this.anchorGravityMode = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.insetAnchorGravity = a.getInt(4, 0);
        // Assigns and tests in one step: the flag records whether the behavior attribute exists,
        // and only then is a class name resolved.
        if (this.behaviorResolved = a.hasValue(3)) {
            String name = a.getString(3);
            String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            app.layout.coordinator.Behavior parsed;
            // An empty name leaves behavior null while behaviorResolved stays true.
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Names starting with '.' are relative to the app package, names without a package
                // are relative to the widget package.
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    // Example: ".Foo" becomes the app package name followed by ".Foo", while "Foo"
                    // becomes the widget package, a dot and "Foo"; a dotted name is used as
                    // written.
                    String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + "." + name;
                    }
                }
                try {
                    // Constructors are cached per thread in a map keyed by the resolved name, so
                    // inflating the same behavior again skips class lookup and reflection.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // Loads the class without initializing it, and getConstructor finds only a
                        // public constructor whose parameters match CONSTRUCTOR_PARAMS.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (app.layout.coordinator.Behavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any failure, including a missing class, a missing constructor or a result
                    // that is not a Behavior, is rethrown as a RuntimeException naming the class.
                    throw new RuntimeException(StringFormatter.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = parsed;
        }
        a.recycle();
        // Runs after all fields are read, so the behavior sees the final gravity, anchor and
        // keyline values.
        if (this.behavior != null)
            this.behavior.onAttachedToLayoutParams(this);
    }
    
    /**
     * Like the other copy constructors, this copies only what the superclass handles, so the
     * source's behavior and anchor are not carried over.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
        super(source);
        this.gravity = 0;
        this.anchorGravityMode = 0;
        this.keyline = -1;
        this.anchorResId = -1;
        this.insetEdge = 0;
        this.insetAnchorGravity = 0;
        this.insetRect = new android.graphics.Rect();
    }
}
