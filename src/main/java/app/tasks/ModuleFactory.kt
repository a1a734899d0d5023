/*
 * Acts as a single no-argument provider whose branch is chosen by the index fixed at construction,
 * so many different factories share one class. Depending on the index, invoke constructs a
 * dependency container, a new X_2 or SingleLatestLiveData, plays a labelled haptic effect, builds
 * serializers for the checkout payment operation types, or returns null or Unit. Indices outside 0
 * to 28 fall through to DefaultFactory. No state is kept between calls, so every call repeats its
 * branch's work and object construction.
 */
package app.tasks

import androidx.lifecycle.X_2
import cd.x_2
import checkout.AdyenRetry
import checkout.Authorize
import checkout.AuthorizeSerializer
import checkout.Failed
import checkout.FailedSerializer
import checkout.FinaliseBuy
import checkout.FinaliseBuySerializer
import checkout.Fingerprint
import checkout.FingerprintSerializer
import checkout.Finished
import checkout.FinishedSerializer
import checkout.InApp
import checkout.InAppSerializer
import checkout.Instruction
import checkout.InstructionSerializer
import checkout.NormalFlow
import checkout.NormalFlowSerializer
import checkout.OrderStateCollector
import checkout.PayByLink
import checkout.PayByLinkSerializer
import checkout.PayLaterInteraction
import checkout.PayLaterInteractionSerializer
import checkout.PayToken
import checkout.PayTokenSerializer
import checkout.PaymentProviderPaymentOperation
import checkout.PaymentProviderPaymentOperationSerializer
import checkout.Processing
import checkout.ProcessingSerializer
import checkout.RedirectToBrowser
import checkout.RedirectToBrowserSerializer
import checkout.RedirectToOutsidePayment
import checkout.RedirectToOutsidePaymentNoReturn
import checkout.RedirectToOutsidePaymentNoReturnSerializer
import checkout.RedirectToOutsidePaymentSerializer
import checkout.RefreshContextualLoginTokensOperation
import checkout.RefreshContextualLoginTokensOperationSerializer
import checkout.Retry
import checkout.RetryOperation
import checkout.RetryOperationSerializer
import checkout.RetrySerializer
import checkout.RiskCheck
import checkout.RiskCheckSerializer
import checkout.ShouldFollowUpDirectlySolution
import checkout.ShouldFollowUpDirectlySolutionSerializer
import checkout.Status
import checkout.StatusSerializer
import checkout.TimeOut
import checkout.Twint
import checkout.TwintSerializer
import checkout.UserAbort
import checkout.VerifyResult
import checkout.VerifyResultSerializer
import checkout.VoiceAuth
import checkout.VoiceAuthSerializer
import defaults.DefaultFactory
import di.Dependencies
import haptics.Haptics
import livedata.SingleLatestLiveData
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * index never changes after construction, so one instance always takes the same branch;
 * implementing Function0 lets it stand wherever a () -> Any? provider is accepted.
 */
class ModuleFactory(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result type is Any?, so a caller gets no type checking and must know which type its
        // own index yields.
        return when (index) {
            0 -> Dependencies()
            // Index 1 yields null, so a provider built from this class cannot be assumed to return
            // a non-null value.
            1 -> null
            // Indices 2 to 4 each play one labelled effect on the shared haptic player and return
            // Unit; the side effect matters, not the value.
            2 -> {
                Haptics.googlePlayHaptic.play("Badges: Wiggle")
                Unit
            }
            3 -> {
                Haptics.googlePlayHaptic.play("Badges: Snap")
                Unit
            }
            4 -> {
                Haptics.googlePlayHaptic.play("Badges: Clap")
                Unit
            }
            5 -> {
                Unit
            }
            6 -> {
                Unit
            }
            7 -> {
                Unit
            }
            8 -> {
                Unit
            }
            9 -> {
                Unit
            }
            // Each call constructs a new X_2, so two invokes never share an instance; the same
            // holds for indices 11, 12, 19 and 22 to 27.
            10 -> {
                X_2()
            }
            11 -> {
                X_2()
            }
            12 -> {
                X_2()
            }
            // lists and serializers below are parallel arrays, so position i of one must describe
            // the class at position i of the other; adding a subtype means inserting at the same
            // index in both.
            13 -> {
                // Serializer for the sealed payment operation hierarchy
                val lists = arrayOf<KClass<*>>(
                    Instruction::class,
                    VerifyResult::class,
                    Fingerprint::class,
                    PayByLink::class,
                    Retry::class,
                    RedirectToBrowser::class,
                    InApp::class,
                    PayToken::class,
                    NormalFlow::class,
                    Processing::class,
                    Twint::class,
                    RiskCheck::class,
                    Status::class,
                    AdyenRetry::class,
                    RedirectToOutsidePayment::class,
                    Failed::class,
                    RedirectToOutsidePaymentNoReturn::class,
                    FinaliseBuy::class,
                    ShouldFollowUpDirectlySolution::class,
                    RetryOperation::class,
                    PaymentProviderPaymentOperation::class,
                    PayLaterInteraction::class,
                    Finished::class,
                    RefreshContextualLoginTokensOperation::class,
                    TimeOut::class,
                    UserAbort::class,
                    VoiceAuth::class,
                    Authorize::class
                )
                // AdyenRetry, TimeOut and UserAbort are passed as values and have no imported
                // serializer, so x_2 is given a serial name and the instance instead; its result
                // must be a KSerializer to fit the array below.
                val adyenRetrySerializer = x_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Retry",
                    AdyenRetry,
                    arrayOf<Annotation>()
                )
                val timeOutSerializer = x_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut",
                    TimeOut,
                    arrayOf<Annotation>()
                )
                val userAbortSerializer = x_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.UserAbort",
                    UserAbort,
                    arrayOf<Annotation>()
                )
                // Matches lists entry for entry, 28 each, with the three built serializers at
                // positions 13, 24 and 25, the same positions AdyenRetry, TimeOut and UserAbort
                // hold in lists.
                val serializers = arrayOf<KSerializer<*>>(
                    InstructionSerializer,
                    VerifyResultSerializer,
                    FingerprintSerializer,
                    PayByLinkSerializer,
                    RetrySerializer,
                    RedirectToBrowserSerializer,
                    InAppSerializer,
                    PayTokenSerializer,
                    NormalFlowSerializer,
                    ProcessingSerializer,
                    TwintSerializer,
                    RiskCheckSerializer,
                    StatusSerializer,
                    adyenRetrySerializer,
                    RedirectToOutsidePaymentSerializer,
                    FailedSerializer,
                    RedirectToOutsidePaymentNoReturnSerializer,
                    FinaliseBuySerializer,
                    ShouldFollowUpDirectlySolutionSerializer,
                    RetryOperationSerializer,
                    PaymentProviderPaymentOperationSerializer,
                    PayLaterInteractionSerializer,
                    FinishedSerializer,
                    RefreshContextualLoginTokensOperationSerializer,
                    timeOutSerializer,
                    userAbortSerializer,
                    VoiceAuthSerializer,
                    AuthorizeSerializer
                )
                // The base serial name, the OrderStateCollector class, both arrays and an empty
                // annotation array go to Yc.f_2, and its result is what index 13 returns.
                Yc.f_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations",
                    OrderStateCollector::class,
                    lists,
                    serializers,
                    arrayOf<Annotation>()
                )
            }
            // Indices 14 to 16 repeat the x_2 calls made inside index 13 with identical arguments,
            // so changing a serial name means changing it in both places.
            14 -> {
                x_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Retry",
                    AdyenRetry,
                    arrayOf<Annotation>()
                )
            }
            15 -> {
                x_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut",
                    TimeOut,
                    arrayOf<Annotation>()
                )
            }
            16 -> {
                x_2(
                    "com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.UserAbort",
                    UserAbort,
                    arrayOf<Annotation>()
                )
            }
            // Each call returns a new SingleLatestLiveData, as indices 18, 20 and 28 do; anything
            // meant to be observed in common has to be held by the caller.
            17 -> {
                SingleLatestLiveData<Any?>()
            }
            18 -> {
                SingleLatestLiveData<Any?>()
            }
            19 -> {
                X_2()
            }
            20 -> {
                SingleLatestLiveData<Any?>()
            }
            21 -> {
                Unit
            }
            22 -> {
                X_2()
            }
            23 -> {
                X_2()
            }
            24 -> {
                X_2()
            }
            25 -> {
                X_2()
            }
            26 -> {
                X_2()
            }
            27 -> {
                X_2()
            }
            28 -> {
                SingleLatestLiveData<Any?>()
            }
            else -> {
                // Any other index, including negatives and anything above 28, is delegated to
                // DefaultFactory.create().
                DefaultFactory.create()
            }
        }
    }
}
