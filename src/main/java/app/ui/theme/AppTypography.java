/*
 * Builds the app's text style constants once, at class load. A list of four t_2.i entries becomes
 * the v_2 family that every E_2 style below shares, while fontFamily uses a single entry. The
 * styles differ in their second argument (b_2.x for fractional values, b_2.y for whole ones),
 * their D_2 constant and their seventh argument; errorStyle also differs in its fifth and last
 * arguments. Other theme classes read these fields, so their static blocks make this one run
 * first.
 */
package app.ui.theme;

import H0.E_2;

import M0.D_2;
import M0.q_2;
import M0.v_2;

import T.t_2;

import Aa.b_2;

import pc.u_2;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AppTypography {
    public static final v_2 fontFamily;

    public static final E_2 labelStyle;
    public static final E_2 largeTitleStyle;
    public static final E_2 titleStyle;
    public static final E_2 subtitleStyle;
    public static final E_2 bodyStyle;
    public static final E_2 captionStyle;
    public static final E_2 smallStyle;
    public static final E_2 buttonStyle;
    public static final E_2 overlineStyle;
    public static final E_2 tinyStyle;
    public static final E_2 headerStyle;
    public static final E_2 sectionStyle;
    public static final E_2 hintStyle;
    public static final E_2 errorStyle;

    static {
        // Each entry pairs an int with one of D_2.h, D_2.g, D_2.f or D_2.e; all four go into
        // textFamily.
        q_2[] fonts = {
                t_2.i(2131296267, D_2.h),
                t_2.i(2131296259, D_2.g),
                t_2.i(2131296263, D_2.f),
                t_2.i(2131296265, D_2.e)};

        // Every E_2 built below takes this family as its fourth argument; fontFamily is not passed
        // to any of them.
        v_2 textFamily = new v_2(u_2.b(fonts));

        fontFamily = new v_2(u_2.b(new q_2[]{t_2.i(2131296256, D_2.e)}));

        // only the non-empty check of this font list takes effect; the copied list is not used
        Object extraFonts = u_2.b(new q_2[]{t_2.i(2131296257, D_2.e)});
        if (!((Collection<?>) extraFonts).isEmpty()) {
            ArrayList arraylist = new ArrayList((Collection) extraFonts);
        } else {
            // Thrown only when u_2.b yields an empty collection; inside a static block it surfaces
            // as ExceptionInInitializerError, and the class cannot be used afterwards.
            throw new IllegalStateException("At least one font should be passed to FontFamily".toString());
        }

        // largeTitleStyle is the only style with D_2.h and pairs b_2.x(26.6) with b_2.y(32); the
        // next styles use b_2.y(24) as their seventh argument.
        Object style = new E_2(0, b_2.x(26.6), D_2.h, textFamily, 0, 0, b_2.y(32), 16646105);

        largeTitleStyle = (E_2) style;

        style = new E_2(0, b_2.y(24), D_2.g, textFamily, 0, 0, b_2.y(24), 16646105);

        titleStyle = (E_2) style;

        style = new E_2(0, b_2.x(20.25), D_2.g, textFamily, 0, 0, b_2.y(24), 16646105);

        subtitleStyle = (E_2) style;

        style = new E_2(0, b_2.y(18), D_2.g, textFamily, 0, 0, b_2.y(24), 16646105);

        bodyStyle = (E_2) style;

        style = new E_2(0, b_2.y(16), D_2.g, textFamily, 0, 0, b_2.y(24), 16646105);

        captionStyle = (E_2) style;

        style = new E_2(0, b_2.x(13.3), D_2.g, textFamily, 0, 0, b_2.y(16), 16646105);

        smallStyle = (E_2) style;

        style = new E_2(0, b_2.y(16), D_2.e, textFamily, 0, 0, b_2.y(22), 16646105);

        labelStyle = (E_2) style;

        style = new E_2(0, b_2.y(16), D_2.g, textFamily, 0, 0, b_2.y(22), 16646105);

        buttonStyle = (E_2) style;

        style = new E_2(0, b_2.x(13.3), D_2.e, textFamily, 0, 0, b_2.y(16), 16646105);

        overlineStyle = (E_2) style;

        style = new E_2(0, b_2.x(13.3), D_2.g, textFamily, 0, 0, b_2.y(16), 16646105);

        tinyStyle = (E_2) style;

        style = new E_2(0, b_2.x(19.2), D_2.g, textFamily, 0, 0, b_2.y(24), 16646105);

        headerStyle = (E_2) style;

        style = new E_2(0, b_2.y(16), D_2.f, textFamily, 0, 0, b_2.y(24), 16646105);

        sectionStyle = (E_2) style;

        style = new E_2(0, b_2.x(13.33), D_2.f, textFamily, 0, 0, b_2.y(16), 16646105);

        hintStyle = (E_2) style;

        style = new E_2(0, b_2.y(16), D_2.e, textFamily, 0, 0, b_2.y(16), 16646105);

        // errorStyle is the only style that passes b_2.x(0.67) as its fifth argument and 16645977
        // instead of 16646105 as its last one.
        style = new E_2(0, b_2.x(13.3), D_2.f, textFamily, b_2.x(0.67), 0, b_2.y(16), 16645977);

        errorStyle = (E_2) style;
    }
}
