/*
 * Derives colored text styles from AppTypography's base styles. Each field is E_2.a applied to one
 * base style and one AppColors value, with all other arguments fixed. Colors and base styles are
 * copied into locals once and reused across the calls. Reading AppTypography fields here runs its
 * static block first, so the base styles are built before any variant.
 */
package app.ui.theme;

import H0.E_2;

public abstract class TextStyles {
    public static final E_2 largeTitleLightestBackground;
    public static final E_2 titleHeading;
    public static final E_2 titlePrimary;
    public static final E_2 titleLightestBackground;
    public static final E_2 subtitleLightestBackground;
    public static final E_2 subtitleHeading;
    public static final E_2 bodyPrimary;
    public static final E_2 bodyDanger;
    public static final E_2 bodyLightestBackground;
    public static final E_2 captionLightestBackground;
    public static final E_2 captionPrimary;
    public static final E_2 smallLightestBackground;
    public static final E_2 smallErrorBackground;
    public static final E_2 smallSuccessText;
    public static final E_2 smallDanger;
    public static final E_2 labelLightestBackground;
    public static final E_2 buttonLightestBackground;
    public static final E_2 buttonWarning;
    public static final E_2 buttonHeading;
    public static final E_2 buttonPrimary;
    public static final E_2 buttonSuccessText;
    public static final E_2 sectionLightestBackground;
    public static final E_2 sectionPrimary;
    public static final E_2 sectionHeading;
    public static final E_2 sectionSuccessText;
    public static final E_2 sectionDanger;
    public static final E_2 labelSuccessText;
    public static final E_2 labelPrimary;
    public static final E_2 labelHeading;
    public static final E_2 overlineSuccessText;
    public static final E_2 overlineLightestBackground;
    public static final E_2 overlineDangerBackground;
    public static final E_2 tinyWarning;
    public static final E_2 tinyPrimary;
    public static final E_2 tinyHeading;
    public static final E_2 labelDanger;
    public static final E_2 labelHeadingAlt;
    public static final E_2 errorDanger;
    public static final E_2 errorSuccessText;
    public static final E_2 errorLightestBackground;

    static {
        // Reading this field makes AppTypography's static initializer finish first, so
        // largeTitleStyle is already built here.
        E_2 largeTitleStyle = AppTypography.largeTitleStyle;
        // AppColors values are longs; each is cached in a local, read once and shared by every
        // variant of that color below.
        long colorLightestBg = AppColors.lightestBackground;

        // In every E_2.a call of this block only the third argument (color) and the eighth (base
        // style) change. The 0, 16777214 and null arguments are the same each time, so a change to
        // them must be repeated on every line.
        largeTitleLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, largeTitleStyle, null, null, null, null);

        E_2 titleStyle = AppTypography.titleStyle;
        long colorHeading = AppColors.heading;

        // titleHeading and titlePrimary share titleStyle and differ only in the color passed.
        titleHeading = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, titleStyle, null, null, null, null);

        long colorPrimary = AppColors.primary;

        titlePrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, titleStyle, null, null, null, null);
        titleLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, titleStyle, null, null, null, null);

        // subtitleStyle gets two stored variants: lightest background and heading.
        E_2 subtitleStyle = AppTypography.subtitleStyle;

        subtitleLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, subtitleStyle, null, null, null, null);
        subtitleHeading = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, subtitleStyle, null, null, null, null);

        // bodyStyle stored variants: primary, danger and lightest background.
        E_2 bodyStyle = AppTypography.bodyStyle;

        bodyPrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, bodyStyle, null, null, null, null);

        // dangerColor is first read here and is reused later for the small, section, label and
        // error variants.
        long dangerColor = AppColors.danger;
        bodyDanger = E_2.a(0, 16777214, dangerColor, 0, 0, 0, null, bodyStyle, null, null, null, null);
        bodyLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, bodyStyle, null, null, null, null);
        E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, bodyStyle, null, null, null, null);

        E_2 captionStyle = AppTypography.captionStyle;

        captionLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, captionStyle, null, null, null, null);
        captionPrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, captionStyle, null, null, null, null);

        // smallStyle is the only base style combined with AppColors.errorBackground.
        E_2 smallStyle = AppTypography.smallStyle;

        smallLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, smallStyle, null, null, null, null);

        long colorErrorBg = AppColors.errorBackground;
        smallErrorBackground = E_2.a(0, 16777214, colorErrorBg, 0, 0, 0, null, smallStyle, null, null, null, null);

        // colorSuccessText is reused for the small, button, section, label, overline and error
        // variants.
        long colorSuccessText = AppColors.successText;
        smallSuccessText = E_2.a(0, 16777214, colorSuccessText, 0, 0, 0, null, smallStyle, null, null, null, null);
        smallDanger = E_2.a(0, 16777214, dangerColor, 0, 0, 0, null, smallStyle, null, null, null, null);

        // labelStyle is kept in a local because it is used again further down for the success,
        // primary, heading, danger and alt variants.
        E_2 labelStyle = AppTypography.labelStyle;

        labelLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, labelStyle, null, null, null, null);
        // buttonStyle gets five variants: lightest background, warning, heading, primary and
        // success text.
        E_2 buttonStyle = AppTypography.buttonStyle;

        buttonLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, buttonStyle, null, null, null, null);

        // Among the stored fields, colorWarning feeds buttonWarning and tinyWarning.
        long colorWarning = AppColors.warning;
        buttonWarning = E_2.a(0, 16777214, colorWarning, 0, 0, 0, null, buttonStyle, null, null, null, null);

        buttonHeading = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, buttonStyle, null, null, null, null);
        buttonPrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, buttonStyle, null, null, null, null);
        buttonSuccessText = E_2.a(0, 16777214, colorSuccessText, 0, 0, 0, null, buttonStyle, null, null, null, null);

        // sectionStyle variants cover lightest background, primary, heading, success text and
        // danger.
        E_2 sectionStyle = AppTypography.sectionStyle;

        sectionLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, sectionStyle, null, null, null, null);
        sectionPrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, sectionStyle, null, null, null, null);
        sectionHeading = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, sectionStyle, null, null, null, null);
        sectionSuccessText = E_2.a(0, 16777214, colorSuccessText, 0, 0, 0, null, sectionStyle, null, null, null, null);
        sectionDanger = E_2.a(0, 16777214, dangerColor, 0, 0, 0, null, sectionStyle, null, null, null, null);
        E_2.a(0, 16777214, colorWarning, 0, 0, 0, null, sectionStyle, null, null, null, null);
        labelSuccessText = E_2.a(0, 16777214, colorSuccessText, 0, 0, 0, null, labelStyle, null, null, null, null);
        labelPrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, labelStyle, null, null, null, null);
        labelHeading = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, labelStyle, null, null, null, null);
        // overlineStyle feeds overlineSuccessText, which ContentLambda passes as its text style.
        E_2 overlineStyle = AppTypography.overlineStyle;

        overlineSuccessText = E_2.a(0, 16777214, colorSuccessText, 0, 0, 0, null, overlineStyle, null, null, null, null);
        overlineLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, overlineStyle, null, null, null, null);
        E_2.a(0, 16777214, colorWarning, 0, 0, 0, null, overlineStyle, null, null, null, null);

        // AppColors.dangerBackground is used only with overlineStyle.
        long colorDangerBg = AppColors.dangerBackground;
        overlineDangerBackground = E_2.a(0, 16777214, colorDangerBg, 0, 0, 0, null, overlineStyle, null, null, null, null);
        // tinyStyle stored variants: warning, primary and heading.
        E_2 tinyStyle = AppTypography.tinyStyle;

        tinyWarning = E_2.a(0, 16777214, colorWarning, 0, 0, 0, null, tinyStyle, null, null, null, null);
        tinyPrimary = E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, tinyStyle, null, null, null, null);
        E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, tinyStyle, null, null, null, null);

        tinyHeading = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, tinyStyle, null, null, null, null);
        labelDanger = E_2.a(0, 16777214, dangerColor, 0, 0, 0, null, labelStyle, null, null, null, null);
        // labelHeadingAlt is built from the same color and base style as labelHeading, so both
        // come from equal inputs.
        labelHeadingAlt = E_2.a(0, 16777214, colorHeading, 0, 0, 0, null, labelStyle, null, null, null, null);

        // In AppTypography, errorStyle differs from the other base styles in its fifth and last
        // arguments; these variants start from it.
        E_2 errorTextStyle = AppTypography.errorStyle;

        errorDanger = E_2.a(0, 16777214, dangerColor, 0, 0, 0, null, errorTextStyle, null, null, null, null);
        errorSuccessText = E_2.a(0, 16777214, colorSuccessText, 0, 0, 0, null, errorTextStyle, null, null, null, null);
        errorLightestBackground = E_2.a(0, 16777214, colorLightestBg, 0, 0, 0, null, errorTextStyle, null, null, null, null);
        E_2.a(0, 16777214, colorPrimary, 0, 0, 0, null, errorTextStyle, null, null, null, null);
    }
}
