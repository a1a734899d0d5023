#!/usr/bin/env python3
"""A stand-in for the app's backend, which can't be had here.

A small HTTP server on 127.0.0.1 (port from the first argument, default 8765) that keeps its state
in memory and answers the app's ApiService calls from it, with the paths and JSON field names of
app/api/ApiService.kt and the models under com.app.tgtg.model.remote:

  GET  /env/v1/list.json                               the environment list (the servers)
  POST /api/user/v2/getPushNotificationSettings         the user's push settings
  POST /api/user/v2/updatePushNotificationSettings      saves them and answers what was saved
  POST /api/user/favorite/v1/{itemId}/update            sets or clears a favourite
  POST /api/item/v8/{itemId}                            an item, with its favourite flag
  POST /api/store/v4/{storeId}                          a store with its items and its distance
  POST /api/discover/v1/                                the discover feed: buckets of items and stores
  POST /api/item/v8/                                    a page of the items around a point (browse)
  POST /api/item/v8/count/                              how many items that list holds (browse)
  POST /api/itemmap/v1/clusters                         the map's clusters and items in a box (browse)
  POST /api/charity/v1/home                             the charity items on offer (charity)
  POST /api/discover/v1/bucket                          a page of one bucket: the favourites (charity)
  POST /api/widget/v1/getfavorites                      the favourites widget's items (charity)
  POST /api/order/v8/                                   all the user's orders, newest first (orders)
  POST /api/order/v8/active                             those still to be collected (orders)
  POST /api/order/v8/{orderId}[/cancel|/redeem|/rate]   an order; cancels, redeems or rates it (orders)
  POST /api/invitation/v1/order/{orderId}[/createOrEnable]   the order's invitation; sends it (orders)
  POST /api/invitation/v1/order/{fromLink|getOrder}/{id}     an invitation by its link; its order (orders)
  POST /api/invitation/v1/{id}/{disable|accept|regret}       the invitation's owner or friend acts (orders)
  POST /api/user/badge                                  the user's badges in their collections (shared)
  POST /api/user/badge/getBadge                         one badge's details (shared)
  POST /api/order/v8/create/{itemId}                    reserves a charity item as an order (charity)
  POST /api/order/v8/{orderId}                          a charity order (charity)
  POST /api/order/v8/{orderId}/cancel                   cancels an ACTIVE charity order (charity)
  POST /api/order/v8/{orderId}/redeem                   marks an ACTIVE charity order collected (charity)
  POST /api/order/v8/{orderId}/charityPickupDocumentUrl where a COLLECTED charity order's pickup document is (charity)
  GET  /charity/documents/{orderId}/{manifest|pickup}.pdf   a charity order's document (charity)
  POST /api/auth/v5/authByEmail                         mails a sign-in code for an e-mail (login)
  POST /api/auth/v5/authByRequestPin                    checks the code; the tokens and the user (login)
  POST /api/user/v2/update                              saves the signed-in user's details (login)
  POST /api/app/v1/onStartup                            the signed-in user, at a logged-in start (login)
  POST /api/gdpr/v1/{userId}/deleteUser                 deletes the signed-in user's account (login)
  POST /api/auth/v5/authByRequestToken                  signs in by the login link of the mail (login)
  POST /api/user/v2/resendWelcomeEmail                  mails the welcome (verify the e-mail) again, into the outbox (login)
  POST /api/app/v1/user_settings                        the legal documents' addresses (login: legal)
  POST /api/app/v1/app_settings                         the app's settings, read at the home screen's start (login)
  POST /api/gdpr/v1/{userId}/exportUserData             mails the user their data (login: legal)
  GET  /legal/..., /blog                                the legal documents, the blog (login: legal; account)
  GET  /verify?userId=...                               the welcome mail's link: verifies the user's e-mail (login)
  POST /api/hiddenstore/v2/unlock                       unlocks hidden stores by code for the user (login)
  POST /api/hiddenstore/v2/list                         the stores the user's codes unlocked (hub)
  POST /api/hiddenstore/v2/remove                       takes stores off them (hub)
  GET  /stub/outbox?email=...                           the last mail to an e-mail: code and login link (login)
  POST /api/auth/v5/logout                              ends the signed-in user's session (account)
  POST /api/voucher/v4/active, used, add, {id}/storeFilterList   the user's vouchers (settings)
  POST /api/order/v8/{orderId}/sendOrderConfirmedEmail  sends an order's confirmation e-mail, into the outbox (settings)
  POST /api/support/v2/consumer/                        a support request: a store recommended (settings)
  GET  /store/signup; POST /store/signup                the store sign-up page; a store signs up (storelogin)
  GET  /stub/support                                    the support requests kept (storelogin)
  POST /api/user/v2/profileDetails                      the profile page: impact, cards (profile)
  POST /api/user/impact/v2/co2eSaved, moneySaved       the user's impact figures (profile)
  POST /api/user/rewards/v1                             the special rewards not redeemed (profile)
  POST /api/user/rewards/v1/{rewardId}/redeem           redeems one (profile)
  POST /api/user/v2/updateUserReferralAcceptanceState  the user's referral vouchers to send (invite v25)
  POST /api/paymentMethod/v2/item/{itemId}              the payment methods of an item (checkout)
  POST /api/order/v8/create/{itemId}                    reserves an order of an item (checkout)
  POST /api/order/v8/{orderId}/pay                      pays it through the provider's stand-in; paid, it
                                                        is one of the user's orders (checkout)
  POST /api/order/v8/{orderId}/abort                    gives an unpaid order up (checkout)
  POST /api/payment/v4/order/{orderId}                  an order's payment state (checkout)
  POST /stub/payments/provider                          a test's own call: the provider authorises
  POST /api/paymentMethod/v2                            the user's saved ways to pay (payment options; donation)
  POST /api/paymentMethod/v2/savedpaymentmethod/delete  deletes one of them (payment options)
  POST /api/manufactureritem/v2/                        the manufacturer tab's menu (manufacturer)

The app's setting "currentServer" (default http://127.0.0.1:8765/) points the app here.
"""
import json
import math
import re
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765

lock = threading.Lock()

DAYS = ("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

state = {
    "servers": [{"name": "Local", "url": "http://127.0.0.1:%d/" % PORT}],
    "push_settings": {
        "transactional": True,
        "supplyAlerts": True,
        "announcements": True,
        "calendarAlerts": False,
        "dailyReminder": {day: False for day in DAYS},
    },
    "favorites": set(),
    # The app's settings (api/app/v1/app_settings): the purchase success offers the manufacturer's items.
    "app_settings": {"showManufacturerItems": True},
    # The store's catalogue: item id -> the item as the app reads it, less the favourite flag.
    "items": {},
}


def add_item(item_id, name, store_id, store_name, minor_units):
    picture = {"pictureId": item_id, "currentUrl": ""}
    location = {
        "address": {"streetAddress": "Main Street 1", "city": "Copenhagen", "postalCode": "1000"},
        "latLngInfo": {"latitude": 55.68, "longitude": 12.57},
    }
    state["items"][item_id] = {
        "type": "ITEM",
        "information": {
            "type": "MAGIC_BAG",
            "itemId": item_id,
            "name": name,
            "description": "",
            "coverPicture": picture,
            "displayPrice": {"currency": "DKK", "minorUnits": minor_units, "decimals": 2},
        },
        "store": {
            "storeId": store_id,
            "storeName": store_name,
            "storeNameAndBranch": store_name,
            "logoPicture": picture,
            "coverImage": picture,
            "storeLocation": location,
        },
        "pickupInterval": {"intervalStart": "2025-01-01T16:00:00Z", "intervalEnd": "2025-01-01T17:00:00Z"},
        "pickupLocation": location,
        "itemsAvailable": 3,
    }


# --- charity: the charity items (kept apart from the shops' catalogue), and the favourites bucket,
# a page of the catalogue's items in the shared "favorites" state ---
state["charity_items"] = {}


def add_charity_item(item_id, name, store_id, store_name):
    add_item(item_id, name, store_id, store_name, 0)
    item = state["items"].pop(item_id)
    item["type"] = "CHARITY"
    item["itemType"] = "CHARITY"
    item["information"]["type"] = "DONATIONS"
    state["charity_items"][item_id] = item


def charity_post(path, body):
    """The answer (status, body) to a charity call, or None for another path."""
    if path == "/api/charity/v1/home":
        return 200, {"items": list(state["charity_items"].values())}
    if path == "/api/discover/v1/bucket":
        if body.get("fillerType") != "Favorites":
            return 400, {"code": "INVALID_REQUEST"}
        paging = body.get("paging") or {}
        page, size = max(int(paging.get("page", 1)), 1), int(paging.get("size", 0)) or 20
        ids = sorted(i for i in state["favorites"] if i in state["items"])
        items = [dict(state["items"][i], favorite=True) for i in ids[(page - 1) * size:page * size]]
        return 200, {"bucket": {"fillerType": "Favorites", "displayType": "FAVORITES", "items": items}}
    if path == "/api/widget/v1/getfavorites":
        ids = sorted(i for i in state["favorites"] if i in state["items"])
        return 200, {"items": [dict(state["items"][i], favorite=True) for i in ids]}
    return None


add_charity_item("20", "Bread for the shelter", "30", "Corner Bakery")
add_charity_item("21", "Vegetable crate", "31", "Green Grocer")
# What the crate holds: the charity order screen shows it in place of the packaging.
state["charity_items"]["21"]["information"]["description"] = "About 5 kg of mixed seasonal vegetables"
# --- end charity ---


add_item("1", "Surprise Bag", "10", "Bakery", 3900)
add_item("2", "Lunch Bag", "11", "Cafe", 4500)


# --- discover3: stores ---
# The store call answers a store of the catalogue with all its items (favourite flags included) and
# its distance in km from the location the app sends. The Bakery also sells a flash sale, whose
# pickup ends an hour and a half after the server starts, and a bag that is sold out. The Cafe is
# the branch at the harbour.
def add_store_item(item_id, name, store_id, store_name, minor_units, kind, available, item_state, ends_in_seconds):
    add_item(item_id, name, store_id, store_name, minor_units)
    item = state["items"][item_id]
    item["type"] = kind
    item["itemsAvailable"] = available
    item["itemState"] = item_state
    if ends_in_seconds is not None:
        now = time.time()
        item["pickupInterval"] = {
            "intervalStart": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(now)),
            "intervalEnd": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(now + ends_in_seconds)),
        }


add_store_item("3", "Evening Flash Sale", "10", "Bakery", 2500, "FLASH_SALES", 2, "AVAILABLE", 90 * 60)
add_store_item("4", "Breakfast Bag", "10", "Bakery", 3000, "ITEM", 0, "SOLD_OUT", None)


state["items"]["2"]["store"].update(branch="Harbour", storeNameAndBranch="Cafe - Harbour")


def distance_km(origin, location):
    if not origin or not location:
        return 0.0
    lat1, lon1 = math.radians(origin["latitude"]), math.radians(origin["longitude"])
    lat2, lon2 = math.radians(location["latitude"]), math.radians(location["longitude"])
    a = math.sin((lat2 - lat1) / 2) ** 2 + math.cos(lat1) * math.cos(lat2) * math.sin((lon2 - lon1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def store_with_items(store_id, origin):
    items = [dict(item, favorite=item_id in state["favorites"]) for item_id, item in state["items"].items()
             if item["store"]["storeId"] == store_id]
    if not items:
        return None
    store = dict(items[0]["store"])
    store["distance"] = distance_km(origin, store["storeLocation"].get("latLngInfo"))
    store["items"] = [dict(item, distance=store["distance"]) for item in items]
    return store
# --- end discover3 ---


# --- items: what the item screen, the rows and the cards show beside name and price. The Lunch Bag
# has a tag, an average rating with its reasons, an original price and a hygiene report; the sold-out
# Breakfast Bag is on sale again tomorrow at noon (UTC); the Lunch Bag's allergens are on the store's page,
# and one may bring one's own bag to it ---
state["items"]["2"]["itemTags"] = [{"id": "VEGETARIAN", "shortText": "Veggie", "longText": "Vegetarian"}]
state["items"]["2"]["information"].update({
    "averageOverallRating": {"rating": 4.36, "ratingCount": 12, "monthCount": 3},
    "positiveRatingReasons": ["POSITIVE_FEEDBACK_GREAT_VALUE", "POSITIVE_FEEDBACK_FRIENDLY_STAFF",
                              "POSITIVE_FEEDBACK_DELICIOUS_FOOD"],
    "displayValue": {"currency": "DKK", "minorUnits": 13500, "decimals": 2},
    "smileyReportLink": "https://report.example/cafe-11",
    "allergensInfo": {"url": "https://report.example/cafe-11/allergens"},
    "packagingOption": "BAG_ALLOWED",
})
state["items"]["4"]["nextSalesWindowPurchaseStart"] = time.strftime(
    "%Y-%m-%dT12:00:00Z", time.gmtime(time.time() + 24 * 3600))
# --- end items ---


# --- discover ---
# The discover feed's buckets: a title, a display type and which of the catalogue's items (or their
# stores) it holds. The feed answers them with the items as they are now, favourite flags included.
# The flash-sales bucket holds the Lunch Bag too, a plain bag: its list shows it as an item card
# (the feed's row shows only the flash sales).
state["discover_buckets"] = [
    {"title": "New on the discover page", "displayType": "DISMISSIBLE_CARD", "analyticsId": "discover_intro",
     "description": "Buckets of food near you, picked for you.", "button": "How does it work?"},
    {"title": "Recommended for you", "displayType": "ITEMS", "analyticsId": "recommended", "items": ["1", "2"]},
    {"title": "Flash sales", "displayType": "FLASH_SALES", "analyticsId": "flash_sales", "items": ["3", "2"]},
    {"title": "Stores near you", "displayType": "STORES", "analyticsId": "stores", "stores": ["1", "2"]},
    {"title": "Your favourites", "displayType": "FAVORITES", "fillerType": "Favorites", "analyticsId": "favorites",
     "favorites": True},
    {"title": "Donate a meal", "displayType": "DONATION", "analyticsId": "donation", "button": "Donate",
     "donation": "1"},
]


def discover_feed():
    buckets = []
    for spec in state["discover_buckets"]:
        bucket = {k: v for k, v in spec.items() if k not in ("items", "stores", "favorites")}
        if spec.get("favorites"):
            # The user's favourites; the bucket is left out while there are none.
            bucket["items"] = [item_with_favorite(i) for i in sorted(state["favorites"]) if i in state["items"]]
            if not bucket["items"]:
                continue
        if "items" in spec:
            bucket["items"] = [item_with_favorite(i) for i in spec["items"] if i in state["items"]]
        if "stores" in spec:
            bucket["stores"] = [state["items"][i]["store"] for i in spec["stores"] if i in state["items"]]
        buckets.append(bucket)
    return {"buckets": buckets}
# --- end discover ---


# --- buckets: the filler types of the feed's item and flash-sales buckets, by which a bucket's "see
# all" screen and the flash-sales list find their bucket in the feed ---
BUCKET_FILLER_TYPES = {"recommended": "Recommended", "flash_sales": "FlashSales"}
for bucket in state["discover_buckets"]:
    if bucket["analyticsId"] in BUCKET_FILLER_TYPES:
        bucket["fillerType"] = BUCKET_FILLER_TYPES[bucket["analyticsId"]]
# --- end buckets ---


def item_with_favorite(item_id):
    return dict(state["items"][item_id], favorite=item_id in state["favorites"])


# --- browse: the item list, its count and the map's clusters -------------------------------------
# Each item's store stands at its own place; the list and the map answer from the same catalogue and
# favourites as the calls above.

def set_store_location(item_id, latitude, longitude):
    item = state["items"][item_id]
    location = dict(item["store"]["storeLocation"], latLngInfo={"latitude": latitude, "longitude": longitude})
    item["store"]["storeLocation"] = location
    item["pickupLocation"] = location


def add_browse_item(item_id, name, store_id, store_name, minor_units, latitude, longitude, available):
    add_item(item_id, name, store_id, store_name, minor_units)
    set_store_location(item_id, latitude, longitude)
    state["items"][item_id]["itemsAvailable"] = available


set_store_location("2", 55.69, 12.58)
add_browse_item("5", "Bread Bag", "12", "Baker North", 2500, 55.70, 12.55, 0)
add_browse_item("6", "Veggie Bag", "12", "Baker North", 3000, 55.70, 12.55, 2)
add_browse_item("7", "Pastry Bag", "13", "Patisserie", 3500, 55.40, 12.20, 1)
# The Pastry Bag's price follows the demand (dynamic pricing).
state["items"]["7"]["information"]["dynamicPriceInfo"] = {}
# The Veggie Bag is picked up two to three hours after the server starts (not within the hour).
state["items"]["6"]["pickupInterval"] = {
    "intervalStart": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + 2 * 3600)),
    "intervalEnd": time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + 3 * 3600)),
}


def browse_item(item_id, origin):
    item = dict(state["items"][item_id], favorite=item_id in state["favorites"])
    if origin:
        item["distance"] = round(distance_km(origin, item["store"]["storeLocation"]["latLngInfo"]), 3)
    return item


def matches(item, search, stock_only):
    if stock_only and item["itemsAvailable"] < 1:
        return False
    if search:
        text = (item["information"]["name"] + " " + item["store"]["storeName"]).lower()
        return search.lower() in text
    return True


def list_matching(body):
    """The items matching the list request's filter within its radius, in its order."""
    origin = body.get("origin")
    if not origin:
        return None, None
    search = (body.get("searchPhrase") or "").strip()
    stock_only = body.get("withStockOnly", False)
    found = [browse_item(i, origin) for i in state["items"]]
    found = [item for item in found if matches(item, search, stock_only)]
    key = {"PRICE": lambda item: item["information"]["displayPrice"]["minorUnits"]}.get(
        body.get("sortBy"), lambda item: item["distance"])
    found.sort(key=key)
    radius = body.get("radius", 0)
    return [item for item in found if item["distance"] <= radius], found


def browse_post(path, body):
    """The answer (status, body) to a browse call, or None for another path."""
    if path == "/api/item/v8/":
        within, everywhere = list_matching(body)
        if within is None:
            return 400, {"code": "INVALID_REQUEST"}
        page, size = max(body.get("page", 1), 1), body.get("pageSize") or 20
        answer = {"items": within[(page - 1) * size:page * size]}
        if not within and body.get("expandRadiusIfNotEnoughItems"):
            answer["itemsExpandedRadius"] = everywhere[:size]
        return 200, answer
    if path == "/api/item/v8/count/":
        within, _ = list_matching(body)
        if within is None:
            return 400, {"code": "INVALID_REQUEST"}
        return 200, len(within)
    if path == "/api/itemmap/v1/clusters":
        bounds = body.get("mapBounds")
        if not bounds:
            return 400, {"code": "INVALID_REQUEST"}
        sw, ne = bounds["southWest"], bounds["northEast"]
        filtered_by = body.get("filteredBy") or {}
        origin = body.get("currentLatLng")
        clusters, items = {}, []
        for item_id in state["items"]:
            item = browse_item(item_id, origin)
            place = item["store"]["storeLocation"]["latLngInfo"]
            if not (sw["latitude"] <= place["latitude"] <= ne["latitude"]
                    and sw["longitude"] <= place["longitude"] <= ne["longitude"]):
                continue
            item["matchesFilters"] = matches(item, (filtered_by.get("searchText") or "").strip(),
                                             filtered_by.get("showOnlyAvailable", False))
            items.append(item)
            key = (place["latitude"], place["longitude"])
            clusters[key] = clusters.get(key, 0) + 1
        level = body.get("detailLevel", "NONE")
        return 200, {
            "clusters": [{"location": {"latitude": lat, "longitude": lng}, "count": count}
                         for (lat, lng), count in clusters.items()],
            "fullDetailItems": items if level == "FULL" else None,
            "itemDetailLevel": level,
        }
    return None

# --- end of browse ----------------------------------------------------------------------------------

# --- shared ---
# The user's badges: each collection lists badge ids; each badge keeps the user's progress towards
# it, and is ACCOMPLISHED once that progress reaches its maximum.
state["badges"] = {}
state["badge_collections"] = []


def add_badge(collection_title, badge_id, current_progress, max_progress):
    state["badges"][badge_id] = {"currentProgress": current_progress, "maxProgress": max_progress}
    for collection in state["badge_collections"]:
        if collection["title"] == collection_title:
            collection["ids"].append(badge_id)
            break
    else:
        state["badge_collections"].append({"title": collection_title, "ids": [badge_id]})


def badge_json(badge_id):
    progress = state["badges"][badge_id]
    done = progress["currentProgress"] >= progress["maxProgress"]
    return {"id": badge_id, "userStatus": "ACCOMPLISHED" if done else "IN_PROGRESS", "progress": dict(progress)}


def badges_post(path, body):
    """The answer (status, body) to a badge call, or None for another path."""
    if path == "/api/user/badge":
        return 200, {"badgeCollections": [
            {"title": collection["title"], "badges": [badge_json(i) for i in collection["ids"]]}
            for collection in state["badge_collections"]]}
    if path == "/api/user/badge/getBadge":
        badge_id = body.get("badgeId")
        if badge_id not in state["badges"]:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        return 200, dict(badge_json(badge_id), badgeId=badge_id)
    return None


add_badge("Saving food", 1, 5, 5)
add_badge("Saving food", 2, 3, 10)
add_badge("Exploring", 3, 0, 3)
# --- end shared ---



# --- orders: the user's orders (state["orders"], order id -> the order as the app reads it) and
# the invitations to collect them (state["invitations"], invitation id -> invitation). An order is
# cancelled (until its pickup starts), redeemed (while ACTIVE), and its owner may invite a friend to
# collect it: the friend accepts or hands it back, the owner may disable it. ---
state.setdefault("orders", {})
state["invitations"] = {}
state["user_id"] = "user-1"  # an invitation's sender when nobody is signed in
CANCELLABLE_STATES = ("ACTIVE", "CANCELLABLE")


def iso(seconds_from_now):
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + seconds_from_now))


def add_order(order_id, item_id, quantity, pickup_starts_in_seconds):
    """An order of the catalogue's item, bought now, whose pickup starts in the given seconds."""
    item = state["items"][item_id]
    store = item["store"]
    price = item["information"]["displayPrice"]
    state["orders"][order_id] = {
        "orderId": order_id,
        "state": "ACTIVE",
        "itemId": item_id,
        "itemName": item["information"]["name"],
        "storeId": store["storeId"],
        "storeName": store["storeName"],
        "storeBranch": store.get("branch"),
        "quantity": quantity,
        "timeOfPurchase": iso(0),
        "orderType": "MAGIC_BAG",
        "cancelUntil": iso(pickup_starts_in_seconds),
        "pickupInterval": {"intervalStart": iso(pickup_starts_in_seconds),
                           "intervalEnd": iso(pickup_starts_in_seconds + 3600)},
        "pickupLocation": item["pickupLocation"],
        "totalPrice": dict(price, minorUnits=price["minorUnits"] * quantity),
    }


def order_invitation(order_id):
    for invitation in state["invitations"].values():
        if invitation["relatedEntityId"] == order_id and invitation["state"] != "DISABLED":
            return invitation
    return None


def close_pending_invitation(order):
    """An order cancelled or collected can no longer be handed to a friend: its open invitation ends."""
    invitation = order_invitation(order["orderId"])
    if invitation and invitation["state"] == "PENDING":
        invitation["state"] = "DISABLED"


def user_id_of(headers):
    """The signed-in caller's user id (login block), or None."""
    email = signed_in_email(headers)
    return state["users"][email]["userId"] if email in state["users"] else None


def orders_post(path, body, headers):
    """The answer (status, body) to an order or invitation call, or None for another path."""
    if path == "/api/order/v8/":
        # The shops' orders and the charity orders alike, newest first.
        orders = list(state["orders"].values()) + list(state.get("charity_orders", {}).values())
        return 200, {"orders": sorted(orders, key=lambda order: order["timeOfPurchase"], reverse=True)}
    if path == "/api/order/v8/active":
        # Those still to be collected, which the profile lists.
        orders = list(state["orders"].values()) + list(state.get("charity_orders", {}).values())
        return 200, {"orders": [order for order in orders if order["state"] == "ACTIVE"]}
    m = re.fullmatch(r"/api/order/v8/([^/]+)(/cancel|/redeem|/rate)?", path)
    if m and m.group(1) in state["orders"]:
        order = state["orders"][m.group(1)]
        if m.group(2) == "/cancel":
            if order["state"] == "CANCELLED":
                return 200, {"state": "ALREADY_CANCELLED"}
            if order["state"] not in CANCELLABLE_STATES or iso(0) >= order["cancelUntil"]:
                return 200, {"state": "CANCEL_DEADLINE_EXCEEDED"}
            order["state"] = "CANCELLED"
            order["cancelledOrRefundedAtUtc"] = iso(0)
            # The money paid goes back to the card; banks take some days to show it.
            order["paymentState"] = "MONEY_RETURNED"
            order["expectedBankDays"] = 5
            # What was bought is on sale again.
            if order["itemId"] in state["items"]:
                state["items"][order["itemId"]]["itemsAvailable"] += order["quantity"]
            close_pending_invitation(order)
            return 200, {"state": "SUCCESS"}
        if m.group(2) == "/redeem":
            if order["state"] not in ("ACTIVE", "COLLECTION_DELEGATED"):
                return 400, {"code": "ORDER_NOT_REDEEMABLE"}
            order["state"] = "REDEEMED"
            order["redeemedAtUtc"] = iso(0)
            close_pending_invitation(order)
            # The profile's latest order, and the user's loyalty card (at most 9 stamps, as the app counts).
            state["profile"]["latest_completed_order"] = order
            # The meals saved, and what they saved against their original price.
            state["profile"]["saved_meals"] += order["quantity"]
            information = state["items"][order["itemId"]]["information"]
            if "displayValue" in information:
                state["profile"]["money_saved_minor"] += order["quantity"] * (
                    information["displayValue"]["minorUnits"] - information["displayPrice"]["minorUnits"])
            card = state["users"].get(signed_in_email(headers) or "", {}).get("mobileUserLoyaltyCard")
            if card:
                card["loyaltyStamps"] = min(9, card["loyaltyStamps"] + order["quantity"])
            return 200, {"order": order}
        if m.group(2) == "/rate":
            order.update(isRated=True, overallRating=body.get("overallRating"))
            return 200, {}
        return 200, {"order": order}
    if m:
        return 404, {"code": "ENTITY_NOT_FOUND"}
    m = re.fullmatch(r"/api/user/rewards/v1/order/([^/]+)/claim", path)
    if m:
        order = state["orders"].get(m.group(1))
        if order is None or order["state"] != "REDEEMED" or not order.get("isEligibleForReward"):
            return 400, {"code": "REWARD_NOT_AVAILABLE"}
        order["isEligibleForReward"] = False
        reward = {"id": "reward-" + order["orderId"], "rewardFullText": "A free coffee",
                  "storeName": order["storeName"]}
        # Kept with the profile's special rewards, which the rewards screen lists.
        state.setdefault("profile", {}).setdefault("special_rewards", {})[reward["id"]] = reward
        return 200, reward
    m = re.fullmatch(r"/api/invitation/v1/order/([^/]+)(/createOrEnable)?", path)
    if m and m.group(1) in state["orders"]:
        order = state["orders"][m.group(1)]
        invitation = order_invitation(order["orderId"])
        if m.group(2):
            if invitation is None:
                invitation_id = "inv-%d" % (len(state["invitations"]) + 1)
                invitation = {"id": invitation_id, "state": "PENDING", "sender": user_id_of(headers) or state["user_id"],
                              "recipient": None, "relatedEntityId": order["orderId"]}
                state["invitations"][invitation_id] = invitation
            order["invitationId"] = invitation["id"]
        if invitation is None:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        return 200, invitation
    m = re.fullmatch(r"/api/invitation/v1/order/(fromLink|getOrder)/([^/]+)", path)
    if m:
        invitation = state["invitations"].get(m.group(2))
        if invitation is None:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        order = state["orders"][invitation["relatedEntityId"]]
        if m.group(1) == "getOrder":
            return 200, {"order": order}
        store = state["items"][order["itemId"]]["store"]
        return 200, {"invitation": invitation, "orderDataForInvitation": {"storeInfo": store}}
    m = re.fullmatch(r"/api/invitation/v1/([^/]+)/(disable|accept|regret)", path)
    if m:
        invitation = state["invitations"].get(m.group(1))
        if invitation is None:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        order = state["orders"][invitation["relatedEntityId"]]
        action = m.group(2)
        if action == "accept":
            if invitation["state"] != "PENDING":
                return 400, {"code": "INVITATION_NOT_PENDING"}
            invitation["state"] = "ACCEPTED"
            invitation["recipient"] = user_id_of(headers) or "friend-1"
            order["state"] = "COLLECTION_DELEGATED"
        elif action == "disable":
            invitation["state"] = "DISABLED"
            order.pop("invitationId", None)
            if order["state"] == "COLLECTION_DELEGATED":
                order["state"] = "ACTIVE"
        else:
            invitation["state"] = "REGRETTED"
            order["state"] = "ACTIVE"
        return 200, invitation
    return None


add_order("100", "1", 2, 2 * 3600)
add_order("101", "2", 1, -600)
# An order refunded an hour ago (bought two days ago, so listed last): the reservation on the card was lifted.
add_order("102", "6", 1, -47 * 3600)
state["orders"]["102"].update(state="REFUNDED", timeOfPurchase=iso(-48 * 3600), paymentState="RESERVATION_LIFTED",
                              expectedBankDays=3, cancelledOrRefundedAtUtc=iso(-3600))
# --- end orders ---
# --- charity: charity orders ---
# A charity item is reserved as an order (api/order/v8/create/{itemId} on a charity item), whose
# pickup window starts an hour after the reservation; the order is read, cancelled while ACTIVE, and
# redeemed (COLLECTED, with the time) from "charity_orders"; a cancel the server refuses says why.
state["charity_orders"] = {}


def charity_time(seconds):
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(seconds))


def charity_order_post(path, body):
    """The answer (status, body) to a charity order call, or None for another path or order."""
    m = re.fullmatch(r"/api/order/v8/create/([^/]+)", path)
    if m:
        item = state["charity_items"].get(m.group(1))
        if item is None:
            return None
        count = int(body.get("itemCount") or 1)
        if count < 1 or item["itemsAvailable"] < count:
            return 200, {"state": "SOLD_OUT"}
        item["itemsAvailable"] -= count
        now = time.time()
        order_id = "c%d" % (len(state["charity_orders"]) + 1)
        state["charity_orders"][order_id] = {
            "orderId": order_id,
            "orderType": "CHARITY",
            "state": "ACTIVE",
            "quantity": count,
            "itemId": item["information"]["itemId"],
            "itemName": item["information"]["name"],
            "storeId": item["store"]["storeId"],
            "storeName": item["store"]["storeName"],
            "pickupLocation": item["pickupLocation"],
            "timeOfPurchase": charity_time(now),
            "pickupInterval": {"intervalStart": charity_time(now + 3600), "intervalEnd": charity_time(now + 7200)},
            "totalPrice": item["information"]["displayPrice"],
            "isSupportAvailable": True,
            "additionalOrderInformation": {"charityItemDescription": item["information"]["description"] or None,
                                           "manifestUrl": charity_document_url(order_id, "manifest")},
        }
        return 200, {"state": "SUCCESS", "orderId": order_id, "order": state["charity_orders"][order_id]}
    m = re.fullmatch(r"/api/order/v8/([^/]+)(/cancel|/redeem|/charityPickupDocumentUrl)?", path)
    if not m or m.group(1) not in state["charity_orders"]:
        return None
    order = state["charity_orders"][m.group(1)]
    if m.group(2) == "/cancel":
        if order["state"] != "ACTIVE":
            return 200, {"state": "ALREADY_CANCELLED" if order["state"] == "REFUNDED_OR_CANCELLED" else "CANCEL_DEADLINE_EXCEEDED"}
        order["state"] = "REFUNDED_OR_CANCELLED"
        state["charity_items"][order["itemId"]]["itemsAvailable"] += order["quantity"]
        return 200, {"state": "SUCCESS"}
    if m.group(2) == "/redeem":
        if order["state"] != "ACTIVE":
            return 400, {"code": "ORDER_NOT_REDEEMABLE"}
        order["state"] = "COLLECTED"
        order["redeemedAtUtc"] = charity_time(time.time())
        order["additionalOrderInformation"]["pickupDocumentHasBeenGenerated"] = True
        return 200, {"order": order}
    if m.group(2) == "/charityPickupDocumentUrl":
        if order["state"] != "COLLECTED":
            return 404, {"code": "ENTITY_NOT_FOUND"}
        return 200, {"url": charity_document_url(order["orderId"], "pickup")}
    return 200, {"order": order}


def charity_document_url(order_id, kind):
    """Where the stub serves a charity order's document (its manifest, or the pickup document)."""
    return "http://127.0.0.1:%d/charity/documents/%s/%s.pdf" % (PORT, order_id, kind)


def charity_order_get(path):
    """A charity order's document, or None for another path."""
    m = re.fullmatch(r"/charity/documents/([^/]+)/(manifest|pickup)\.pdf", path)
    if not m or m.group(1) not in state["charity_orders"]:
        return None
    return 200, {"orderId": m.group(1), "document": m.group(2)}


# One charity item is reserved when the server starts (order c1), so the order screen has an order.
charity_order_post("/api/order/v8/create/21", {})
# Its store's notes: how to collect, how to keep the food, and the store's time zone (Copenhagen).
state["charity_orders"]["c1"].update(itemCollectionInfo="Ring at the back door", foodHandlingInstruction="Keep chilled below 5 °C",
                                     storeTimeZone="Europe/Copenhagen")
# A second one (order c2), already collected, with who collected it and when.
charity_order_post("/api/order/v8/create/20", {})
charity_order_post("/api/order/v8/c2/redeem", {})
state["charity_orders"]["c2"]["additionalOrderInformation"].update(
    nameOfRedeemer="Anna", redeemedAt=state["charity_orders"]["c2"]["redeemedAtUtc"])
# --- end charity orders ---
# --- login: sign-in by e-mail code, the tokens it hands out, the signed-in user and the deletion
# of the account. A code request makes a six-digit code and a login link for the e-mail and "mails"
# them: the stub keeps them in its outbox (GET /stub/outbox?email=...) and logs them. The access token a request
# carries (Authorization: Bearer ...) names its user. ---
import random
import uuid

state["users"] = {}          # e-mail -> the user as the app reads it (UserData) plus userId and email
state["login_requests"] = {}  # polling id -> {"email", "pin"}
state["access_tokens"] = {}   # access token -> e-mail
state["refresh_tokens"] = {}  # refresh token -> e-mail
state["outbox"] = []          # the codes sent: {"email", "pin"}, oldest first
# The login screen's server picker lists this machine under its name too.
state["servers"].append({"name": "Localhost", "url": "http://localhost:%d/" % PORT})


def hand_out_tokens(email, headers):
    access, refresh = uuid.uuid4().hex, uuid.uuid4().hex
    state["access_tokens"][access] = email
    state["refresh_tokens"][refresh] = email
    return {"accessToken": access, "refreshToken": refresh, "accessTokenTtlSeconds": 3600,
            "startupData": {"user": user_answer(email, headers)}}


def base_url(headers):
    return "http://%s/" % (headers.get("Host") or "127.0.0.1:%d" % PORT)


def signed_in_email(headers):
    auth = headers.get("Authorization") or ""
    return state["access_tokens"].get(auth[len("Bearer "):]) if auth.startswith("Bearer ") else None


# Users with notices on the home screen, by e-mail: a panic message, and an e-mail not yet verified.
NOTICES_BY_EMAIL = {"notice@example.com": {"panicMessage": "Pickups may be delayed today.", "emailVerified": False}}


def login_post(path, body, headers):
    """The answer (status, body) to a login or user call, or None for another path."""
    if path == "/api/auth/v5/authByEmail":
        email = (body.get("email") or "").strip().lower()
        if not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email):
            return 400, {"code": "INVALID_EMAIL"}
        # Five codes asked for one e-mail are the most: a sixth is refused (too many attempts).
        if sum(1 for mail in state["outbox"] if mail["email"] == email and "pin" in mail) >= 5:
            return 429, {"code": "TOO_MANY_REQUESTS"}
        if email not in state["users"]:
            state["users"][email] = {"userId": str(len(state["users"]) + 1), "email": email, "name": None,
                                     "phoneCountryCode": None, "phoneNumber": None,
                                     "phoneCountryCodeSuggestion": "45",
                                     "pushNotificationsOptIn": True, "newsletterOptIn": False,
                                     "emailVerified": True,
                                     # The loyalty card (loyalty block): 8 stamps, so one collected order fills it; its expiry
                                     # and terms; parcels (the manufacturer tab's) count too.
                                     "mobileUserLoyaltyCard": {"loyaltyStamps": 8, "voucherRewardAmount": {
                                         "currency": "EUR", "decimals": 2, "minorUnits": 1000},
                                         "expiryDate": "2030-12-31T12:00:00Z", "hasParcelsEnabled": True},
                                     "loyaltyCardTermsUrl": "%slegal/loyalty-terms" % base_url(headers)}
            state["users"][email].update(NOTICES_BY_EMAIL.get(email, {}))
        polling_id = uuid.uuid4().hex
        pin = "%06d" % random.randrange(10 ** 6)
        token = uuid.uuid4().hex
        user_id = state["users"][email]["userId"]
        state["login_requests"][polling_id] = {"email": email, "pin": pin, "token": token}
        link = "com.app.tgtg://login/accept?user_id=%s&token=%s" % (user_id, token)
        state["outbox"].append({"email": email, "pin": pin, "link": link})
        sys.stderr.write("stub: mail to %s: your code is %s, or open %s\n" % (email, pin, link))
        return 200, {"state": "WAIT", "pollingId": polling_id}
    if path == "/api/auth/v5/authByRequestPin":
        request = state["login_requests"].get(body.get("requestPollingId"))
        if request is None or request["email"] != (body.get("email") or "").strip().lower():
            return 404, {"code": "NOT_FOUND"}
        if body.get("requestPin") != request["pin"]:
            return 400, {"code": "WRONG_PIN"}
        del state["login_requests"][body["requestPollingId"]]
        return 200, hand_out_tokens(request["email"], headers)
    if path == "/api/auth/v5/authByRequestToken":
        for polling_id, request in list(state["login_requests"].items()):
            if request["token"] == body.get("requestToken") and state["users"][request["email"]]["userId"] == body.get("userId"):
                del state["login_requests"][polling_id]
                return 200, hand_out_tokens(request["email"], headers)
        return 400, {"code": "INVALID_TOKEN"}
    if path == "/api/hiddenstore/v2/unlock":
        email = signed_in_email(headers)
        if email not in state["users"]:
            return 401, {"code": "UNAUTHORIZED"}
        # A code that opens no hidden stores is refused.
        if (body.get("code") or "").upper() not in state["hidden_store_codes"]:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        state["users"][email].setdefault("unlockedCodes", [])
        if body.get("code") and body["code"] not in state["users"][email]["unlockedCodes"]:
            state["users"][email]["unlockedCodes"].append(body["code"])
        return 200, {}
    if path == "/api/user/v2/update":
        email = signed_in_email(headers)
        if email not in state["users"]:
            return 401, {"code": "UNAUTHORIZED"}
        user = state["users"][email]
        for key in ("name", "phoneCountryCode", "phoneNumber", "pushNotificationsOptIn", "newsletterOptIn"):
            if body.get(key) is not None:
                user[key] = body[key]
        return 200, user_answer(email, headers)
    if path == "/api/app/v1/onStartup":
        email = signed_in_email(headers)
        if email not in state["users"]:
            return 401, {"code": "UNAUTHORIZED"}
        return 200, {"user": user_answer(email, headers)}
    m = re.fullmatch(r"/api/gdpr/v1/([^/]+)/exportUserData", path)
    if m:
        email = signed_in_email(headers)
        if email not in state["users"] or state["users"][email]["userId"] != m.group(1):
            return 401, {"code": "UNAUTHORIZED"}
        state["outbox"].append({"email": email, "data": dict(state["users"][email])})
        return 200, {}
    if path == "/api/user/v2/resendWelcomeEmail":
        # The welcome mail again, with its link to verify the address, into the outbox.
        email = signed_in_email(headers)
        if email not in state["users"]:
            return 401, {"code": "UNAUTHORIZED"}
        state["outbox"].append({"email": email, "verifyUrl": "%sverify?userId=%s" % (base_url(headers), state["users"][email]["userId"])})
        return 200, {}
    if path == "/api/app/v1/app_settings":
        return 200, state["app_settings"]
    if path == "/api/app/v1/user_settings":
        return 200, {"termsUrl": "%slegal/terms" % base_url(headers),
                     "manufacturerTermsUrl": "%slegal/manufacturer-terms" % base_url(headers),
                     "privacyUrl": "%slegal/privacy" % base_url(headers)}
    m = re.fullmatch(r"/api/gdpr/v1/([^/]+)/deleteUser", path)
    if m:
        email = signed_in_email(headers)
        if email not in state["users"] or state["users"][email]["userId"] != m.group(1):
            return 401, {"code": "UNAUTHORIZED"}
        del state["users"][email]
        for tokens in (state["access_tokens"], state["refresh_tokens"]):
            for token in [t for t, owner in tokens.items() if owner == email]:
                del tokens[token]
        return 200, {}
    return None


LEGAL_PAGES = {"/legal/terms": "Terms and conditions", "/legal/manufacturer-terms": "Terms for manufacturer items",
               "/legal/privacy": "Privacy policy", "/legal/referral-terms": "Terms for inviting friends",
               "/legal/loyalty-terms": "Terms of the loyalty card", "/blog": "Our blog"}


def login_get(path, query):
    """The outbox's last mail to an e-mail (what the user reads: the code and the link), or None."""
    if path in LEGAL_PAGES:
        return 200, {"title": LEGAL_PAGES[path]}
    if path == "/verify":
        # The welcome mail's link, opened: the user's e-mail is verified.
        for user in state["users"].values():
            if user["userId"] == query.get("userId", [""])[0]:
                user["emailVerified"] = True
                return 200, {"title": "Your e-mail is verified"}
        return 404, {"code": "NOT_FOUND"}
    if path == "/stub/outbox":
        email = query.get("email", [""])[0].strip().lower()
        mails = [mail for mail in state["outbox"] if mail["email"] == email]
        return (200, mails[-1]) if mails else (404, {"code": "NOT_FOUND"})
    return None
# --- end login ---
# --- loyalty: each user's loyalty card (the profile's card and its sheet) is in the user that the
# sign-in makes (login block): 8 stamps, so that one collected order fills it (9). And the
# special reward that collecting an order may earn (the collect sheet claims it, orders'
# /api/user/rewards/v1/order/{orderId}/claim): order 101 earns one. ---
state["orders"]["101"]["isEligibleForReward"] = True
# --- end loyalty ---


# --- account: the log-out, which ends the caller's session --------------------------------------
def account_post(path, headers):
    """The answer (status, body) to a log-out, or None for another path."""
    if path == "/api/auth/v5/logout":
        email = signed_in_email(headers)
        if email is None:
            return 401, {"code": "UNAUTHORIZED"}
        for tokens in (state["access_tokens"], state["refresh_tokens"]):
            for token in [t for t, owner in tokens.items() if owner == email]:
                del tokens[token]
        return 200, {}
    return None
# --- end account ---


# --- settings ---------------------------------------------------------------------------------------
# The vouchers, the order confirmation e-mails and the support requests (recommend a store); the
# user's profile (api/user/v2/update) is the login block's.

settings_state = {
    # Voucher codes the server knows: code -> the voucher that adding the code gives.
    "voucher_codes": {
        "WELCOME10": {"id": "v1", "name": "Welcome voucher", "state": "ACTIVE",
                      "storeVoucherFilterType": "WHITELIST", "stores": ["Green Grocer", "Corner Bakery"]},
    },
    # The user's vouchers: one given to them before (its code is not one they can add).
    "active_vouchers": [
        {"id": "v0", "name": "Birthday voucher", "state": "ACTIVE",
         "storeVoucherFilterType": "BLACKLIST", "stores": ["Fish Market"]},
    ],
    "used_vouchers": [],
    # Order id -> the e-mail addresses its confirmation was sent to.
    "confirmation_emails": {},
    "support_requests": [],
}

EMAIL_PATTERN = re.compile(r"[^@\s]+@[^@\s]+\.[^@\s]+")


def voucher_view(voucher):
    return {key: voucher[key] for key in ("id", "name", "state", "storeVoucherFilterType")}


def settings_post(path, body):
    """Answers the settings area's endpoints as (status, body), or None for a path not its own."""
    if path == "/api/voucher/v4/active":
        return 200, {"vouchers": [voucher_view(v) for v in settings_state["active_vouchers"]]}
    if path == "/api/voucher/v4/used":
        return 200, {"vouchers": [voucher_view(v) for v in settings_state["used_vouchers"]]}
    if path == "/api/voucher/v4/add":
        code = (body.get("code") or "").strip().upper()
        voucher = settings_state["voucher_codes"].get(code)
        if voucher is None:
            return 400, {"code": "VOUCHER_CODE_NOT_FOUND"}
        if any(v["id"] == voucher["id"] for v in settings_state["active_vouchers"] + settings_state["used_vouchers"]):
            return 400, {"code": "VOUCHER_ALREADY_ADDED"}
        settings_state["active_vouchers"].append(voucher)
        return 200, {"state": "OK", "voucher": voucher_view(voucher)}
    m = re.fullmatch(r"/api/voucher/v4/([^/]+)/storeFilterList", path)
    if m:
        for voucher in settings_state["active_vouchers"] + settings_state["used_vouchers"]:
            if voucher["id"] == m.group(1):
                stores = [{"storeName": name} for name in voucher["stores"]]
                if voucher["storeVoucherFilterType"] == "WHITELIST":
                    return 200, {"whitelist": stores, "blacklist": []}
                return 200, {"whitelist": [], "blacklist": stores}
        return 404, {"code": "ENTITY_NOT_FOUND"}
    m = re.fullmatch(r"/api/order/v8/([^/]+)/sendOrderConfirmedEmail", path)
    if m:
        if m.group(1) not in state["orders"] and m.group(1) not in state["charity_orders"]:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        email = body.get("email") or ""
        if not EMAIL_PATTERN.fullmatch(email):
            return 400, {"code": "INVALID_EMAIL"}
        settings_state["confirmation_emails"].setdefault(m.group(1), []).append(email)
        # --- postpurchase: the confirmation is mailed (the outbox, as the login codes are) ---
        state["outbox"].append({"email": email.strip().lower(), "order": m.group(1)})
        return 200, {}
    if path == "/api/support/v2/consumer/":
        settings_state["support_requests"].append(body)
        return 200, {"supportRequestId": str(len(settings_state["support_requests"]))}
    return None


# --- end of settings --------------------------------------------------------------------------------
# --- storelogin ---
# The store sign-up page that StoreLoginActivity's web view loads (its script sends the form here
# and tells the app, through its "Android" interface, that it is done), the stores signed up, and,
# for tests, the support requests kept (a store recommended; the request itself is the settings
# block's, api/support/v2/consumer/).

storelogin_state = {
    "store_signups": [],
}

STORE_SIGNUP_PAGE = """<!DOCTYPE html>
<html><head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Sign up your store</title></head>
<body>
<h1>Sign up your store</h1>
<form id="signup">
  <p><input name="storeName" placeholder="Store name" required></p>
  <p><input name="email" type="email" placeholder="Email" required></p>
  <p><button type="submit">Sign up</button></p>
</form>
<p id="error"></p>
<script>
document.getElementById("signup").addEventListener("submit", function (event) {
  event.preventDefault();
  var form = event.target;
  // In the app, the app sends the sign-up (and closes the page once the server took it).
  if (window.Android) { window.Android.submit(form.storeName.value, form.email.value); return; }
  fetch("/store/signup", {method: "POST", headers: {"Content-Type": "application/json"},
      body: JSON.stringify({storeName: form.storeName.value, email: form.email.value})})
    .then(function (response) {
      if (!response.ok) { document.getElementById("error").textContent = "Please check the fields."; return; }
      if (window.Android) { window.Android.close(); }
    });
});
</script>
</body></html>
"""


def storelogin_get(path, query):
    """Answers the store-login GETs as (status, body, content type), or None for a path not its own."""
    if path == "/store/signup":
        return 200, STORE_SIGNUP_PAGE, "text/html"
    if path == "/stub/support":
        return 200, {"supportRequests": settings_state["support_requests"]}, "application/json"
    return None


def storelogin_post(path, body):
    """A store signed up on the page: both fields are needed."""
    if path == "/store/signup":
        name = (body.get("storeName") or "").strip()
        email = (body.get("email") or "").strip()
        if not name or not EMAIL_PATTERN.fullmatch(email):
            return 400, {"code": "INVALID_REQUEST"}
        storelogin_state["store_signups"].append({"storeName": name, "email": email})
        return 200, {}
    return None


# --- end of storelogin ------------------------------------------------------------------------------
# --- profile ------------------------------------------------------------------------------------
# The user's profile page (profile tab), their special rewards (the profile's card, the special
# rewards screen) and their friend-referral campaign (the profile's card, invite friends).

CO2E_KG_PER_MEAL = 2.7

state["profile"] = {
    # Meals saved and what they cost against their original prices, in minor units of DKK.
    "saved_meals": 12,
    "money_saved_minor": 48000,
    "latest_completed_order": None,
    # Special rewards: id -> the reward, and the ids the user redeemed. The coffee ends in two days.
    "special_rewards": {
        "reward-1": {
            "id": "reward-1",
            "rewardFullText": "A free coffee with your next Surprise Bag",
            "storeName": "Bakery Central",
            "storeAddress": "Main Street 1, Copenhagen",
            "expiresAtUtc": iso(2 * 24 * 3600),
        },
        "reward-2": {
            "id": "reward-2",
            "rewardFullText": "10% off at the deli counter",
            "storeName": "Corner Deli",
            "storeAddress": "Harbour Street 5, Copenhagen",
            "expiresAtUtc": "2030-03-31T16:00:00Z",
        },
    },
    "redeemed_rewards": set(),
    # The friend-referral campaign: the user's code, the rewards earned and the most there are.
    "c2c_referral": {
        "code": "FRIEND-4821",
        "earned_rewards": 1,
        "max_rewards": 5,
        "reward_price": {"currency": "DKK", "decimals": 2, "minorUnits": 2500},
        "period_end": "2030-12-31T16:00:00Z",
    },
}


# Users whose campaign is past its ongoing state, by e-mail (as invite v25 keeps its referrals): one has
# earned all its rewards, the other's campaign has ended.
C2C_BY_EMAIL = {"all.rewards@example.com": {"earned_rewards": 5},
                "campaign.ended@example.com": {"period_end": "2024-12-31T16:00:00Z"}}


def c2c_referral_of(email):
    return dict(state["profile"]["c2c_referral"], **C2C_BY_EMAIL.get(email or "", {}))


def open_special_rewards():
    profile = state["profile"]
    return [reward for reward_id, reward in sorted(profile["special_rewards"].items())
            if reward_id not in profile["redeemed_rewards"]]


def c2c_card_type(referral):
    if referral["period_end"] < time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()):
        return "CAMPAIGN_EXPIRED"
    if referral["earned_rewards"] >= referral["max_rewards"]:
        return "ALL_REWARDS_ACHIEVED"
    return "INVITE_FRIENDS"


def profile_page(email):
    profile = state["profile"]
    referral = c2c_referral_of(email)
    return {
        "latestCompletedOrder": profile["latest_completed_order"],
        "showSpecialRewardCard": bool(open_special_rewards()),
        "co2eSaved": {"co2eSavedKg": round(profile["saved_meals"] * CO2E_KG_PER_MEAL, 1)},
        "moneySaved": {"moneySaved": {"currency": "DKK", "decimals": 2, "minorUnits": profile["money_saved_minor"]}},
        "c2cReferralDetails": {
            "type": c2c_card_type(referral),
            "c2cReferralPeriodEndAtUtc": referral["period_end"],
            "showCard": email not in USER_REFERRAL_BY_EMAIL,
        },
    }


def user_answer(email, headers):
    """The user as the app reads it: with their referral campaign and their latest badges (shared block)."""
    referral = c2c_referral_of(email)
    done = [i for i, p in state["badges"].items() if p["currentProgress"] >= p["maxProgress"]]
    started = [i for i, p in state["badges"].items() if 0 < p["currentProgress"] < p["maxProgress"]]
    answer = dict(state["users"][email], mobileC2CReferral={
        "c2cReferralCode": referral["code"], "c2cReferralPeriodEndAtUtc": referral["period_end"],
        "c2cReferralRewardDetails": {
            "c2cReferralMaxRewards": referral["max_rewards"], "c2cReferralEarnedRewards": referral["earned_rewards"],
            "c2cReferralRewardPrice": referral["reward_price"],
            "termsUrl": "%slegal/referral-terms" % base_url(headers)}},
        userBadgeDetails={
            "latestAchievedBadge": {"badgeId": max(done), "totalBadges": len(done)} if done else None,
            "latestInProgressBadge": {"badgeId": max(started), "progress": dict(state["badges"][max(started)])}
            if started else None})
    # A user of the voucher referral (invite v25 block) has it in place of the friends campaign.
    if email in USER_REFERRAL_BY_EMAIL:
        del answer["mobileC2CReferral"]
        answer["mobileUserReferral"] = invite_v25_referral(email)
    return answer


def profile_post(path, body, headers):
    profile = state["profile"]
    if path == "/api/user/v2/profileDetails":
        return 200, profile_page(signed_in_email(headers))
    if path == "/api/user/impact/v2/co2eSaved":
        return 200, profile_page(None)["co2eSaved"]
    if path == "/api/user/impact/v2/moneySaved":
        return 200, profile_page(None)["moneySaved"]
    if path == "/api/user/rewards/v1":
        return 200, {"specialRewards": open_special_rewards()}
    m = re.fullmatch(r"/api/user/rewards/v1/([^/]+)/redeem", path)
    if m:
        reward_id = m.group(1)
        if reward_id not in profile["special_rewards"]:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        if reward_id in profile["redeemed_rewards"]:
            return 409, {"code": "REWARD_ALREADY_REDEEMED"}
        profile["redeemed_rewards"].add(reward_id)
        return 200, {}
    return None

# --- end of profile -----------------------------------------------------------------------------


# --- checkout ---
# The manufacturer item (a product sent by post, with its FAQ), the payment methods an item can be
# paid with, and the checkout: an order is reserved for an item (state["reservations"]; its stock
# goes down), then paid through the payment provider. The provider isn't to be had: its stand-in
# here refuses every payment, which leaves the reservation unpaid until the app gives it up (the
# stock comes back); only a test's own call (POST /stub/payments/provider {"authorise": true}) makes
# it authorise, and the paid reservation then becomes one of the user's orders (state["orders"],
# ACTIVE, served by the orders block).
state.setdefault("orders", {})
state["reservations"] = {}
state["payment_methods"] = [{"type": "scheme", "displayName": "Card"},
                            {"type": "paypal", "displayName": "PayPal"}]
state["provider_authorises"] = False


def add_manufacturer_item(item_id, name, brand, minor_units, available, faq):
    add_item(item_id, name, "40", brand, minor_units)
    item = state["items"][item_id]
    item["type"] = "MANUFACTURER"
    item["itemsAvailable"] = available
    # Sent by post from the brand's warehouse, far from the shops that the lists and the map show.
    set_store_location(item_id, 48.85, 2.35)
    item["purchaseEnd"] = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + 7 * 24 * 3600))
    item["information"]["manufacturerInformation"] = {"faqList": [
        {"question": q, "answer": a, "eventId": "faq_%s_%d" % (item_id, i)} for i, (q, a) in enumerate(faq)]}


add_manufacturer_item("50", "Snack Box", "Good Snacks", 4900, 5, [
    ("What is in the box?", "A mix of snacks close to their best-before date."),
    ("When is it delivered?", "Within five working days."),
])
# The delivery answer links to the carrier's tracking page.
state["items"]["50"]["information"]["manufacturerInformation"]["faqList"][1].update(
    linkText="Track a parcel", linkUrl="https://parcels.example/track")
# The Snack Box is sold below its value, and the Tea Tin is sold out.
state["items"]["50"]["information"]["displayValue"] = {"currency": "DKK", "minorUnits": 9800, "decimals": 2}
state["items"]["50"]["itemTags"] = [{"id": "VEGAN", "shortText": "Vegan", "longText": "Vegan"}]
add_manufacturer_item("51", "Tea Tin", "Good Snacks", 2900, 0, [])


def checkout_post(path, body):
    """The answer (status, body) to a checkout call, or None for another path."""
    if path == "/stub/payments/provider":
        state["provider_authorises"] = bool(body.get("authorise"))
        return 200, {"authorise": state["provider_authorises"]}
    m = re.fullmatch(r"/api/paymentMethod/v2/item/([^/]+)", path)
    if m:
        if m.group(1) not in state["items"] and m.group(1) not in state["charity_items"]:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        return 200, {"paymentMethods": state["payment_methods"]}
    m = re.fullmatch(r"/api/order/v8/create/([^/]+)", path)
    if m:
        item_id = m.group(1)
        item = state["items"].get(item_id)
        if item is None:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        count = int(body.get("itemCount", 1))
        if count < 1 or item["itemsAvailable"] < count:
            return 200, {"state": "SOLD_OUT"}
        item["itemsAvailable"] -= count
        order_id = "r%d" % (len(state["reservations"]) + 1)
        price = item["information"]["displayPrice"]
        state["reservations"][order_id] = {
            "orderId": order_id, "itemId": item_id, "itemName": item["information"]["name"],
            "storeId": item["store"]["storeId"], "storeName": item["store"]["storeName"],
            "storeBranch": item["store"].get("branch"),
            "quantity": count, "state": "RESERVED", "orderType": item["type"],
            "price": price, "totalPrice": dict(price, minorUnits=price["minorUnits"] * count),
            "pickupInterval": item["pickupInterval"], "pickupLocation": item["pickupLocation"],
            # The pickup's start, or an hour from now for an item whose window the catalogue keeps in the past.
            "cancelUntil": item["pickupInterval"]["intervalStart"] if item["pickupInterval"]["intervalStart"] > iso(0) else iso(3600),
        }
        return 200, {"state": "SUCCESS", "orderId": order_id, "order": state["reservations"][order_id]}
    m = re.fullmatch(r"/api/order/v8/([^/]+)/(pay|abort)", path)
    if m:
        order = state["reservations"].get(m.group(1))
        if order is None:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        if order["state"] != "RESERVED":
            return 400, {"code": "ORDER_NOT_RESERVED"}
        if m.group(2) == "abort":
            item = state["items"][order["itemId"]]
            item["itemsAvailable"] += order["quantity"]
            order["state"] = "CANCELLED"
            return 200, {"state": "SUCCESS"}
        payment = body.get("payment") or {}
        if not payment.get("paymentMethod"):
            return 400, {"code": "INVALID_REQUEST"}
        if state["provider_authorises"]:
            order["state"] = "ACTIVE"
            state["orders"][order["orderId"]] = dict(
                order, timeOfPurchase=time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()),
                paymentMethodDisplayName=next((method["displayName"] for method in state["payment_methods"]
                                               if method["type"] == payment["paymentMethod"]), payment["paymentMethod"]))
            return 200, {"orderId": order["orderId"], "state": "AUTHORIZED"}
        return 200, {"orderId": order["orderId"], "state": "REFUSED"}
    m = re.fullmatch(r"/api/payment/v4/order/([^/]+)", path)
    if m:
        order = state["reservations"].get(m.group(1))
        if order is None:
            return 404, {"code": "ENTITY_NOT_FOUND"}
        return 200, {"orderId": order["orderId"], "state": "AUTHORIZED" if order["state"] == "ACTIVE" else "REFUSED"}
    return None
# --- end checkout ---


# --- manufacturer ---
# The manufacturer tab's menu (api/manufactureritem/v2/): a header, the first manufacturer item of
# the catalogue highlighted (with a call to action), a row for each of them as it is now (its price
# and the stock left), the Snack Box and the Tea Tin side by side, a carousel of all of them, a text
# on the delivery and the story card. The discover feed's MANUFACTURER bucket shows those
# items; its "see all" opens the tab.
def manufacturer_menu_item(item_id):
    item = state["items"][item_id]
    information = item["information"]
    return {"itemId": item_id, "itemName": information["name"], "coverPicture": information["coverPicture"],
            "itemPrice": information["displayPrice"], "itemValue": information.get("displayValue"),
            "availableStock": item["itemsAvailable"], "tags": item.get("itemTags"),
            "manufacturerItemProperties": {"brand": {"brandName": item["store"]["storeName"]},
                                           "isDiscounted": "displayValue" in information}}


def manufacturer_menu():
    item_ids = [item_id for item_id, item in state["items"].items() if item["type"] == "MANUFACTURER"]
    elements = [{"type": "ELEMENT_HEADER", "elementType": "ELEMENT_HEADER", "text": "Sent to your door",
                 "subtext": "Surplus products from brands, by post"}]
    elements += [{"type": "HIGHLIGHTED_ITEM", "elementType": "HIGHLIGHTED_ITEM", "item": manufacturer_menu_item(i)}
                 for i in item_ids[:1]]
    elements += [{"type": "ITEM", "elementType": "ITEM", "item": manufacturer_menu_item(i)} for i in item_ids]
    elements.append({"type": "DUO_ITEMS_V2", "elementType": "DUO_ITEMS_V2", "itemLeft": manufacturer_menu_item("50"),
                     "itemRight": manufacturer_menu_item("51")})
    elements.append({"type": "ITEM_CARDS_CAROUSEL", "elementType": "ITEM_CARDS_CAROUSEL",
                     "items": [manufacturer_menu_item(i) for i in item_ids]})
    elements.append({"type": "PARCEL_TEXT", "elementType": "PARCEL_TEXT", "title": "How it is sent",
                     "text": "Each box is packed by the brand and sent by post."})
    elements.append({"type": "MANUFACTURER_STORY_CARD", "elementType": "MANUFACTURER_STORY_CARD"})
    return {"elements": elements, "ctaMode": "with_cta"}


def manufacturer_post(path, body):
    if path == "/api/manufactureritem/v2/":
        return 200, manufacturer_menu()
    return None


# Before the donation card, which stays the feed's last row.
state["discover_buckets"].insert(len(state["discover_buckets"]) - 1, {
    "title": "Sent to your door", "displayType": "MANUFACTURER", "analyticsId": "manufacturer", "items": ["50"]})
# --- end manufacturer ---


# --- donation ---
# The donation that the Discover feed's donation card offers: an item of the catalogue (a meal given
# through a food bank, its information of the DONATIONS kind), placed far from the shops that the
# lists and the map show, and paid through the checkout above. The donation screen asks for the
# user's saved ways to pay (the payment options block's), of which it reads none.


def add_donation_item(item_id, name, store_id, store_name, minor_units, description):
    add_item(item_id, name, store_id, store_name, minor_units)
    item = state["items"][item_id]
    item["information"]["type"] = "DONATIONS"
    item["information"]["description"] = description
    item["itemsAvailable"] = 100
    set_store_location(item_id, 52.52, 13.40)


add_donation_item("60", "Meal for a family in need", "41", "City Food Bank", 2500,
                  "Your donation buys a warm meal from surplus food for a family in need.")
for bucket in state["discover_buckets"]:
    if bucket["displayType"] == "DONATION":
        bucket["donation"] = "60"


# --- end donation ---


# --- payment options: each signed-in user's saved ways to pay (state["users"][email]
# ["savedPaymentMethods"]), made on the user's first read: a card and PayPal, of the checkout's kinds
# (state["payment_methods"]). A caller the stub doesn't know has none. The payment options screen
# lists them and deletes one. ---
def saved_payment_methods(email):
    user = state["users"].get(email or "")
    if user is None:
        return []
    if "savedPaymentMethods" not in user:
        user["savedPaymentMethods"] = [
            {"identifier": "card-4242", "type": "scheme", "displayName": "Visa ending in 4242"},
            {"identifier": "paypal-1", "type": "paypal", "displayName": "PayPal"},
        ]
    return user["savedPaymentMethods"]


def payment_options_post(path, body, headers):
    """The answer (status, body) to a saved ways to pay call, or None for another path."""
    if path == "/api/paymentMethod/v2":
        return 200, {"savedPaymentMethods": saved_payment_methods(signed_in_email(headers))}
    if path == "/api/paymentMethod/v2/savedpaymentmethod/delete":
        methods = saved_payment_methods(signed_in_email(headers))
        kept = [method for method in methods if method["identifier"] != body.get("identifier")]
        if len(kept) == len(methods):
            return 404, {"code": "ENTITY_NOT_FOUND"}
        methods[:] = kept
        return 200, {}
    return None
# --- end payment options ---


# --- invite v25: each signed-in user's referral vouchers to send to friends (state["invite_v25"],
# e-mail -> the referral as the app reads it), made on the user's first read: three voucher codes,
# one already claimed by a friend, to be shared within five days, each worth 5.00 EUR to the inviter.
# api/user/v2/updateUserReferralAcceptanceState answers the kept referral.
state["invite_v25"] = {}
# Users whom the voucher referral is for, in place of the friends campaign (profile block), by e-mail:
# welcome@example.com accepted it, is in its second round, and friends have claimed all its vouchers.
USER_REFERRAL_BY_EMAIL = {"welcome@example.com": {
    "referralStatus": "ACCEPTED", "secondRoundEligible": True, "userReferralUnusedCoupons": 0,
    "userReferralCoupons": [{"code": "WELCOME-1", "state": "CLAIMED"}, {"code": "WELCOME-2", "state": "CLAIMED"}]}}


def invite_v25_referral(email):
    if email not in state["invite_v25"]:
        prefix = re.sub(r"[^A-Z0-9]", "", email.split("@")[0].upper())[:6] or "FRIEND"
        share_by = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + 5 * 24 * 3600))
        state["invite_v25"][email] = {
            "userReferralCoupons": [
                {"code": prefix + "-1"},
                {"code": prefix + "-2"},
                {"code": prefix + "-3", "state": "CLAIMED"},
            ],
            "userReferralUnusedCoupons": 2,
            "userReferralShareByDateUtc": share_by,
            "userReferralRewardMinorUnits": 500,
            "userReferralRewardCurrency": "EUR",
        }
        state["invite_v25"][email].update(USER_REFERRAL_BY_EMAIL.get(email, {}))
    return state["invite_v25"][email]


def invite_v25_post(path, headers):
    """The answer (status, body) to a referral-voucher call, or None for another path."""
    if path == "/api/user/v2/updateUserReferralAcceptanceState":
        email = signed_in_email(headers)
        if email is None:
            return 401, {"code": "UNAUTHORIZED"}
        return 200, invite_v25_referral(email)
    return None
# --- end invite v25 ---


# --- hub: the user's hidden stores. A code (api/hiddenstore/v2/unlock, the login block's, which
# keeps each user's unlockedCodes) opens the stores that state["hidden_store_codes"] lists for it; a
# user's removed stores are kept apart until every store of a code is gone, when the code itself
# goes (so unlocking it again shows its stores again). ---
state["hidden_store_codes"] = {
    "STAFF": [{"storeId": "70", "storeName": "Staff Canteen"}, {"storeId": "71", "storeName": "Office Cafe"}],
    "FRIENDS": [{"storeId": "72", "storeName": "Corner Deli"}],
}


def hidden_stores_of(user):
    removed = user.setdefault("removedHiddenStores", [])
    stores = []
    for code in user.get("unlockedCodes", []):
        for store in state["hidden_store_codes"].get(code.upper(), []):
            if store["storeId"] not in removed and store not in stores:
                stores.append(store)
    return stores


def hub_post(path, body, headers):
    """The answer (status, body) to a hidden stores call, or None for another path."""
    if path not in ("/api/hiddenstore/v2/list", "/api/hiddenstore/v2/remove"):
        return None
    email = signed_in_email(headers)
    if email not in state["users"]:
        return 401, {"code": "UNAUTHORIZED"}
    user = state["users"][email]
    if path == "/api/hiddenstore/v2/remove":
        ids = body.get("storeIds") or []
        if not ids:
            return 400, {"code": "INVALID_REQUEST"}
        user.setdefault("removedHiddenStores", []).extend(i for i in ids if i not in user["removedHiddenStores"])
        for code in list(user.get("unlockedCodes", [])):
            code_ids = [s["storeId"] for s in state["hidden_store_codes"].get(code.upper(), [])]
            if all(i in user["removedHiddenStores"] for i in code_ids):
                user["unlockedCodes"].remove(code)
                user["removedHiddenStores"] = [i for i in user["removedHiddenStores"] if i not in code_ids]
        return 200, {}
    return 200, {"stores": hidden_stores_of(user)}
# --- end hub ---


# --- lambdas: the donation item's attachment (a document of the food bank), which its item screen
# offers and hands to a viewer ---
state["items"]["60"]["information"]["additionalItemProperties"] = {
    "attachmentUrl": "https://example.org/city-food-bank/meal-report.pdf"}
# --- end lambdas ---


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: " + (fmt % args) + "\n")

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def read_body(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        return json.loads(raw) if raw else {}

    def do_GET(self):
        path = self.path.split("?")[0]
        with lock:
            if path == "/env/v1/list.json":
                return self.answer(200, {"environments": state["servers"]})
            # --- charity ---
            charity_order_answer = charity_order_get(path)
            if charity_order_answer:
                return self.answer(*charity_order_answer)
            # --- login ---
            login_answer = login_get(path, parse_qs(urlsplit(self.path).query))
            if login_answer:
                return self.answer(*login_answer)
            # --- storelogin ---
            storelogin_answer = storelogin_get(path, parse_qs(urlsplit(self.path).query))
            if storelogin_answer:
                status, page, content_type = storelogin_answer
                if content_type != "application/json":
                    data = page.encode()
                    self.send_response(status)
                    self.send_header("Content-Type", content_type + "; charset=utf-8")
                    self.send_header("Content-Length", str(len(data)))
                    self.end_headers()
                    self.wfile.write(data)
                    return
                return self.answer(status, page)
        self.answer(404, {"code": "NOT_FOUND"})

    def do_POST(self):
        path = self.path.split("?")[0]
        body = self.read_body()
        with lock:
            charity_answer = charity_post(path, body)
            if charity_answer:
                return self.answer(*charity_answer)
            if path == "/api/user/v2/getPushNotificationSettings":
                return self.answer(200, {"pushNotificationsSettings": state["push_settings"]})
            if path == "/api/user/v2/updatePushNotificationSettings":
                settings = body.get("pushNotificationsSettings")
                if not isinstance(settings, dict):
                    return self.answer(400, {"code": "INVALID_REQUEST"})
                # The app leaves out the fields that hold their defaults (the model's: the three
                # kinds on, calendar alerts and each reminder day off).
                settings = dict({"transactional": True, "supplyAlerts": True, "announcements": True,
                                 "calendarAlerts": False, "dailyReminder": None}, **settings)
                if isinstance(settings["dailyReminder"], dict):
                    settings["dailyReminder"] = dict({day: False for day in DAYS}, **settings["dailyReminder"])
                state["push_settings"].update(settings)
                return self.answer(200, {"pushNotificationsSettings": state["push_settings"]})
            m = re.fullmatch(r"/api/user/favorite/v1/([^/]+)/update", path)
            if m:
                item_id = m.group(1)
                if item_id not in state["items"]:
                    return self.answer(404, {"code": "ENTITY_NOT_FOUND"})
                if body.get("isFavorite"):
                    state["favorites"].add(item_id)
                else:
                    state["favorites"].discard(item_id)
                return self.answer(200, {})
            m = re.fullmatch(r"/api/item/v8/([^/]+)", path)
            if m:
                item_id = m.group(1)
                if item_id not in state["items"]:
                    return self.answer(404, {"code": "ENTITY_NOT_FOUND"})
                item = browse_item(item_id, body.get("origin"))
                return self.answer(200, item)
            m = re.fullmatch(r"/api/store/v4/([^/]+)", path)
            if m:
                store = store_with_items(m.group(1), body.get("origin"))
                if store is None:
                    return self.answer(404, {"code": "ENTITY_NOT_FOUND"})
                return self.answer(200, store)
            if path == "/api/discover/v1/":
                return self.answer(200, discover_feed())
            browse_answer = browse_post(path, body)
            if browse_answer:
                return self.answer(*browse_answer)
            # --- charity ---
            charity_order_answer = charity_order_post(path, body)
            if charity_order_answer:
                return self.answer(*charity_order_answer)
            # --- orders ---
            orders_answer = orders_post(path, body, self.headers)
            if orders_answer:
                return self.answer(*orders_answer)
            # --- shared ---
            badges_answer = badges_post(path, body)
            if badges_answer:
                return self.answer(*badges_answer)
            # --- hub ---
            hub_answer = hub_post(path, body, self.headers)
            if hub_answer:
                return self.answer(*hub_answer)
            # --- login ---
            login_answer = login_post(path, body, self.headers)
            if login_answer:
                return self.answer(*login_answer)
            # --- settings ---
            settings_answer = settings_post(path, body)
            if settings_answer:
                return self.answer(*settings_answer)
            # --- account ---
            account_answer = account_post(path, self.headers)
            if account_answer:
                return self.answer(*account_answer)
            # --- storelogin ---
            storelogin_answer = storelogin_post(path, body)
            if storelogin_answer:
                return self.answer(*storelogin_answer)
            # --- profile ---
            profile_answer = profile_post(path, body, self.headers)
            if profile_answer:
                return self.answer(*profile_answer)
            # --- payment options ---
            payment_options_answer = payment_options_post(path, body, self.headers)
            if payment_options_answer:
                return self.answer(*payment_options_answer)
            checkout_answer = checkout_post(path, body)
            if checkout_answer:
                return self.answer(*checkout_answer)
            # --- manufacturer ---
            manufacturer_answer = manufacturer_post(path, body)
            if manufacturer_answer:
                return self.answer(*manufacturer_answer)
            # --- invite v25 ---
            invite_v25_answer = invite_v25_post(path, self.headers)
            if invite_v25_answer:
                return self.answer(*invite_v25_answer)
        self.answer(404, {"code": "NOT_FOUND"})


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("stub backend on http://127.0.0.1:%d/" % PORT, flush=True)
    server.serve_forever()
