/*
 * An empty interface that declares no members.
 */
package app.charity

interface CharityActivityInjector
