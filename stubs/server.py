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

The app's setting "currentServer" (default http://127.0.0.1:8765/) points the app here.
"""
import json
import math
import re
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765

lock = threading.Lock()

state = {
    "servers": [{"name": "Local", "url": "http://127.0.0.1:%d/" % PORT}],
    "push_settings": {
        "transactional": True,
        "supplyAlerts": True,
        "announcements": True,
        "calendarAlerts": False,
        "dailyReminder": {day: False for day in
                          ("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")},
    },
    "favorites": set(),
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
            "logoPicture": picture,
            "coverImage": picture,
            "storeLocation": location,
        },
        "pickupInterval": {"intervalStart": "2025-01-01T16:00:00Z", "intervalEnd": "2025-01-01T17:00:00Z"},
        "pickupLocation": location,
        "itemsAvailable": 3,
    }


add_item("1", "Surprise Bag", "10", "Bakery", 3900)
add_item("2", "Lunch Bag", "11", "Cafe", 4500)


# --- discover3: stores ---
# The store call answers a store of the catalogue with all its items (favourite flags included) and
# its distance in km from the location the app sends. The Bakery also sells a flash sale, whose
# pickup ends an hour and a half after the server starts, and a bag that is sold out.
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


# --- discover ---
# The discover feed's buckets: a title, a display type and which of the catalogue's items (or their
# stores) it holds. The feed answers them with the items as they are now, favourite flags included.
state["discover_buckets"] = [
    {"title": "Recommended for you", "displayType": "ITEMS", "analyticsId": "recommended", "items": ["1", "2"]},
    {"title": "Flash sales", "displayType": "FLASH_SALES", "analyticsId": "flash_sales", "items": ["3"]},
    {"title": "Stores near you", "displayType": "STORES", "analyticsId": "stores", "stores": ["1", "2"]},
    {"title": "Donate a meal", "displayType": "DONATION", "analyticsId": "donation", "button": "Donate",
     "donation": "1"},
]


def discover_feed():
    buckets = []
    for spec in state["discover_buckets"]:
        bucket = {k: v for k, v in spec.items() if k not in ("items", "stores")}
        if "items" in spec:
            bucket["items"] = [item_with_favorite(i) for i in spec["items"] if i in state["items"]]
        if "stores" in spec:
            bucket["stores"] = [state["items"][i]["store"] for i in spec["stores"] if i in state["items"]]
        buckets.append(bucket)
    return {"buckets": buckets}
# --- end discover ---


def item_with_favorite(item_id):
    return dict(state["items"][item_id], favorite=item_id in state["favorites"])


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
        self.answer(404, {"code": "NOT_FOUND"})

    def do_POST(self):
        path = self.path.split("?")[0]
        body = self.read_body()
        with lock:
            if path == "/api/user/v2/getPushNotificationSettings":
                return self.answer(200, {"pushNotificationsSettings": state["push_settings"]})
            if path == "/api/user/v2/updatePushNotificationSettings":
                settings = body.get("pushNotificationsSettings")
                if not isinstance(settings, dict):
                    return self.answer(400, {"code": "INVALID_REQUEST"})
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
                item = dict(state["items"][item_id], favorite=item_id in state["favorites"])
                return self.answer(200, item)
            m = re.fullmatch(r"/api/store/v4/([^/]+)", path)
            if m:
                store = store_with_items(m.group(1), body.get("origin"))
                if store is None:
                    return self.answer(404, {"code": "ENTITY_NOT_FOUND"})
                return self.answer(200, store)
            if path == "/api/discover/v1/":
                return self.answer(200, discover_feed())
        self.answer(404, {"code": "NOT_FOUND"})


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("stub backend on http://127.0.0.1:%d/" % PORT, flush=True)
    server.serve_forever()
