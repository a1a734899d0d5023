/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package app.item.holder

class EventNavigation
