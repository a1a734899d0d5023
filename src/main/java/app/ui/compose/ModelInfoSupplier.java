/*
 * No-argument function whose behaviour is fixed by the kind given at construction. Kinds 0 to 3
 * return Unit, and kind 3 also touches a static field first. Kinds 4 to 9 build an
 * ObjectSerializer for one of six singleton widget states, each with its own serial name and no
 * annotations. Kinds 10 to 27 return the serializer from a model class's companion object, and
 * kind 28 builds an enum serializer for ImpressionSource. Any kind outside 0 to 28 yields Unit
 * rather than an exception.
 */
package app.ui.compose;

import kotlinx.serialization.internal.ObjectSerializer;

import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText;
import com.app.tgtg.model.remote.invitation.InvitationState;
import com.app.tgtg.model.remote.item.BasicItemInformation;
import com.app.tgtg.model.remote.item.DeliveryMethod;
import com.app.tgtg.model.remote.item.OrderType;
import com.app.tgtg.model.remote.item.response.BasicItem;
import com.app.tgtg.model.remote.item.response.ElementMnuV2;
import com.app.tgtg.model.remote.item.response.ItemType;
import com.app.tgtg.model.remote.order.AbortState;
import com.app.tgtg.model.remote.order.AuthPayloadType;
import com.app.tgtg.model.remote.order.CancelOrderState;
import com.app.tgtg.model.remote.order.OrderInfo;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.order.response.CreateOrderResponse;
import com.app.tgtg.model.remote.order.response.ProviderType;
import com.app.tgtg.model.remote.payment.LineType;
import com.app.tgtg.model.remote.user.response.C2CPopupType;
import com.app.tgtg.model.remote.voucher.BasicVoucher;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import impressions.ImpressionSource;

import favwidget.WidgetFailure;
import favwidget.WidgetLoading;
import favwidget.WidgetMyStoreUser;
import favwidget.WidgetNoFavourites;
import favwidget.WidgetNoInternet;
import favwidget.WidgetNoUser;

import kotlinx.serialization.internal.EnumsKt;

public final class ModelInfoSupplier implements Function0 {
    /**
     * Picks the branch that invoke takes; it is set once in the constructor.
     */
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.kind) {
            // Kinds 0, 1 and 2 have no side effect and only return Unit.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Only touches AddressEditText so that its class gets initialized.
                int i = AddressEditText.$stable;
                return Unit.INSTANCE;
            case 4:
                // Each call builds a new ObjectSerializer; the string is the serial name that
                // identifies the singleton in encoded data, so changing it changes the encoded
                // form.
                return new ObjectSerializer("com.app.tgtg.favWidget.FavouriteWidgetInfo.Failure", WidgetFailure.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("com.app.tgtg.favWidget.FavouriteWidgetInfo.Loading", WidgetLoading.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer("com.app.tgtg.favWidget.FavouriteWidgetInfo.MyStoreUser", WidgetMyStoreUser.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("com.app.tgtg.favWidget.FavouriteWidgetInfo.NoFavourites", WidgetNoFavourites.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.app.tgtg.favWidget.FavouriteWidgetInfo.NoInternet", WidgetNoInternet.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.app.tgtg.favWidget.FavouriteWidgetInfo.NoUser", WidgetNoUser.INSTANCE, new Annotation[0]);
            case 10:
                // Kinds 13 and 22 both return an OrderType serializer, but from different classes:
                // the item-package type and the order-package type.
                return InvitationState.Companion.serializer();
            case 11:
                return BasicItemInformation.Companion.serializer();
            case 12:
                return DeliveryMethod.Companion.serializer();
            case 13:
                return OrderType.Companion.serializer();
            case 14:
                return BasicItem.Companion.serializer();
            case 15:
                return ElementMnuV2.Companion.serializer();
            case 16:
                return ItemType.Companion.serializer();
            case 17:
                return AbortState.Companion.serializer();
            case 18:
                return AuthPayloadType.Companion.serializer();
            case 19:
                return CancelOrderState.Companion.serializer();
            case 20:
                return OrderInfo.OrderInfoState.Companion.serializer();
            case 21:
                return OrderState.Companion.serializer();
            case 22:
                return com.app.tgtg.model.remote.order.OrderType.Companion.serializer();
            case 23:
                return CreateOrderResponse.CreateOrderState.Companion.serializer();
            case 24:
                return ProviderType.Companion.serializer();
            case 25:
                return LineType.Companion.serializer();
            case 26:
                return C2CPopupType.Companion.serializer();
            case 27:
                return BasicVoucher.Companion.serializer();
            case 28:
                // The nine serial names are matched by position with the constants from
                // ImpressionSource.values(), and the nine null entries mean no annotations for any
                // constant; a new serializer is built on each call.
                return EnumsKt.createMarkedEnumSerializer("com.app.tgtg.services.analytics.ImpressionContextType", ImpressionSource.values(), new String[]{"DISCOVER", "LIST", "MAP", "FAVORITE_LIST", "DETAIL", "BUCKET", "DELIVERY_LIST", "SEARCH_LIST", "RECOMMENDATIONS"}, new Annotation[][]{null, null, null, null, null, null, null, null, null});
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * Accepts any int without a range check, so an unknown kind only shows up as a Unit result
     * from invoke.
     */
    public ModelInfoSupplier(int kind) {
        this.kind = kind;
    }
}
