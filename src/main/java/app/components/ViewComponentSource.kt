/*
 * An empty interface that declares no members.
 */
package app.components

interface ViewComponentSource
