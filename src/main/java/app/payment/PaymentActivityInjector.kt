/*
 * An empty interface; it contributes a type but nothing to implement.
 */
package app.payment

interface PaymentActivityInjector
