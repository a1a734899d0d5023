/*
 * An empty interface with no methods or properties to implement.
 */
package app.picker

interface PickerFragmentInjector
