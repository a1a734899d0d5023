package app.item.holder

/** What a manufacturer menu element seen on screen stands for (MnuImpressionsElementV2); nothing in the tree reads its fields. */
class LeanImpressionObject
