package bindings

/** The flash-sale card's binding, which its state controller (itemcard.ItemStateController) drives: one class under both names. */
typealias ItemCardStateBinding = databinding.ItemWithDetailV2Binding
