/*
 * Declares no members, so implementing it adds nothing to a class.
 */
package app.discover2

interface OrderStateCollector
