#!/usr/bin/env python3
"""Stand-in for the hosts the driver app talks to, none of which can be had here.

One process, keeping its state in memory from seed.json:
- the driver API (http://driver-api.example, every URL of UrlUtils and the token call),
- the reverse geocoder (http://api.map.baidu.com/geocoder/v2/),
- the image upload host (http://upload.qiniu.com/), whose files the API then serves,
- the trace service's entity API (http://yingyan.baidu.com/api/...),
all on one HTTP port that the app reaches as its HTTP proxy (JVM http.proxyHost/http.proxyPort),
and the trace gateway (gateway.yingyan.baidu.com:8300), which answers the connector's handshake;
POST http://gateway.yingyan.baidu.com/down (or /up) takes it down (or up), to see an outage;
POST http://driver-api.example/down (or /up) makes the API answer 503 (or serve again).

Usage: server.py [--port 18080] [--gateway-port 8300]
SMS codes are printed on stdout as "SMS <phone> <code>".
"""
import argparse
import email.parser
import email.policy
import hashlib
import json
import math
import os
import random
import socketserver
import sys
import threading
import uuid
import zlib
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
API_HOST = "driver-api.example"
LOCK = threading.RLock()
API = {"down": False}


def log(*parts):
    print(*parts, flush=True)


class State:
    def __init__(self, seed):
        self.seed = seed
        self.day = datetime.now().date()
        stamp = self.stamp

        self.version = seed["version"]
        self.drivers = {d["id"]: dict(d, avatar="", online=0, position=None) for d in seed["drivers"]}
        self.cars = {c["id"]: c for c in seed["cars"]}
        self.prices = seed["prices"]
        self.passengers = {p["id"]: p for p in seed["passengers"]}
        self.places = {p["name"]: p for p in seed["places"]}
        self.orders = {}
        for o in seed["orders"]:
            start, dest = self.places[o["start"]], self.places[o["dest"]]
            self.orders[o["id"]] = {
                "id": o["id"], "user_id": o["user_id"], "staff_id": o["staff_id"], "car_id": o["car_id"],
                "status": o["status"], "order_type": o["order_type"], "use_time": stamp(o["day"], o["clock"]),
                "linkman": self.passengers[o["user_id"]]["privateName"],
                "linkphone": self.passengers[o["user_id"]]["privatePhone"],
                "start_place": o["start"], "start_lat": start["lat"], "start_lng": start["lng"],
                "dest_place": o["dest"], "dest_lat": dest["lat"], "dest_lng": dest["lng"],
                "flight_number": o.get("flight_number", ""), "mileage": o.get("mileage", ""),
                "total_fee": o.get("total_fee", ""), "reason": "",
                "fees": [{"fee_name": n, "total_fee": f} for n, f in o.get("fees", [])],
                "evaluate": o.get("evaluate"), "track": [],
                "create_date": stamp(min(o["day"], 0), "00:00:00"),
                "start_time": now(o["started_minutes_ago"]) if "started_minutes_ago" in o
                else stamp(o["day"], o["clock"]) if o["status"] == "evaluted" else "",
            }
        self.incomes = [dict(i, create_date=stamp(i["day"], i["clock"])) for i in seed["incomes"]]
        self.tokens = {}
        self.sms_codes = {}
        self.upload_tokens = set()
        self.files = {os.path.basename(p["avatar"]): solid_png(p["color"]) for p in seed["passengers"]}
        self.entities = {}

    @staticmethod
    def stamp(day, clock):
        today = datetime.now().replace(hour=0, minute=0, second=0, microsecond=0)
        h, m, s = (int(x) for x in clock.split(":"))
        return (today + timedelta(days=day, hours=h, minutes=m, seconds=s)).strftime("%Y-%m-%d %H:%M:%S")

    def follow_the_date(self):
        """The seed's days count from today: past midnight they move with it."""
        if datetime.now().date() != self.day:
            self.day = datetime.now().date()
            for o in self.seed["orders"]:
                self.orders[o["id"]]["use_time"] = self.stamp(o["day"], o["clock"])

    def car_of(self, car_id):
        return self.cars.get(car_id) if car_id else None

    def trip(self, order):
        car = self.car_of(order["car_id"])
        trip = {k: v for k, v in order.items() if k not in ("fees", "track")}
        trip["car_category_id"] = car["car_category_id"] if car else 2
        trip["user"] = self.passengers[order["user_id"]]
        trip["order_fee_details"] = order["fees"]
        if car:
            trip["car"] = {k: car[k] for k in ("id", "model", "car_num", "color", "seat", "car_category_id")}
            trip["car_special_prices"] = [dict(p, car_category_id=str(car["car_category_id"]))
                                          for p in self.prices.get(str(car["car_category_id"]), [])]
        if order["staff_id"]:
            d = self.drivers[order["staff_id"]]
            trip["staff"] = {"id": d["id"], "name": d["name"], "phone": d["phone"]}
        return trip


STATE = None


def now(minutes_ago=0):
    return (datetime.now() - timedelta(minutes=minutes_ago)).strftime("%Y-%m-%d %H:%M:%S")


def ok(data=None):
    return {"code": 0, "msg": "success", "data": data if data is not None else {"result": True}}


def fail(code, msg):
    return {"code": code, "msg": msg}


def page(items, params):
    num = int(params.get("page_num", 1) or 1)
    size = int(params.get("page_size", 10) or 10)
    return items[(num - 1) * size: num * size]


def place_name(lat, lng):
    """The nearest known place, with the distance to it."""
    best, dist = None, None
    for p in STATE.places.values():
        d = haversine(lat, lng, p["lat"], p["lng"])
        if dist is None or d < dist:
            best, dist = p, d
    if dist is None or dist > 50000:
        return "北纬%.4f 东经%.4f" % (lat, lng)
    return "北京市%s附近%d米" % (best["name"], round(dist))


def solid_png(rgb, size=64):
    """A one-colour square PNG, the passengers' stand-in photos."""
    def chunk(kind, data):
        return (len(data).to_bytes(4, "big") + kind + data
                + (zlib.crc32(kind + data) & 0xffffffff).to_bytes(4, "big"))
    rows = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))
    header = size.to_bytes(4, "big") * 2 + bytes([8, 2, 0, 0, 0])
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")


def haversine(lat1, lng1, lat2, lng2):
    r = 6371000
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * r * math.asin(min(1, math.sqrt(a)))


# ---- the driver API -------------------------------------------------------------------------

def api_token(params, _driver):
    for d in STATE.drivers.values():
        if d["phone"] == params.get("phone"):
            if d["password"] != params.get("password"):
                break
            token = uuid.uuid4().hex
            STATE.tokens[token] = d["id"]
            return ok({"token": token, "staff_id": d["id"]})
    return fail(1001, "手机号或密码错误")


def api_update(params, _driver):
    try:
        mine = float(params.get("mobile_version", params.get("version", 0)) or 0)
    except ValueError:
        mine = 0
    v = STATE.version
    newer = v["current_version"] > mine
    return ok({"is_update": newer, "is_enforce": newer and v["is_enforce"], "current_url": v["current_url"],
               "download": v["current_url"], "contents": v["contents"], "current_version": v["current_version"]})


def api_info(_params, d):
    car = STATE.car_of(d["car_id"])
    info = {k: d[k] for k in ("id", "avatar", "name", "phone", "id_card", "driving_license_type", "driving_license",
                              "stars", "account", "status", "company_id", "company_name")}
    info.update({"car_num": car["car_num"] if car else "", "model": car["model"] if car else "",
                 "car_category": car["category"] if car else ""})
    return ok(info)


def api_orders(params, d):
    orders = [o for o in STATE.orders.values() if o["staff_id"] == d["id"]]
    if params.get("mobile_status") == "processing":
        orders = [o for o in orders if o["status"] in ("deal", "trip")]
    if params.get("begin_use_time"):
        orders = [o for o in orders if params["begin_use_time"] <= o["use_time"] <= params.get("end_use_time", "9")]
    orders.sort(key=lambda o: o["use_time"], reverse=params.get("mobile_status") != "processing")
    return ok([STATE.trip(o) for o in page(orders, params)])


def own_order(params, d, key="id"):
    o = STATE.orders.get(str(params.get(key)))
    return o if o and o["staff_id"] == d["id"] else None


def api_order_info(params, d):
    o = STATE.orders.get(str(params.get("id")))
    if not o or o["staff_id"] not in (None, d["id"]):
        return fail(2001, "订单不存在")
    return ok(STATE.trip(o))


def api_grab(params, d):
    o = STATE.orders.get(str(params.get("id")))
    if not o:
        return fail(2001, "订单不存在")
    if o["status"] != "assigned" or o["staff_id"]:
        return ok({"result": False})
    o.update(status="deal", staff_id=d["id"], car_id=d["car_id"], deal_time=now())
    log("GRAB", o["id"], d["id"])
    return ok({"result": True})


def api_start(params, d):
    o = own_order(params, d)
    if not o or o["status"] != "deal":
        return fail(2002, "订单状态不能开始行程")
    log("START", o["id"])
    o.update(status="trip", start_time=now(), fact_start_place=params.get("fact_start_place", ""),
             fact_start_lat=str(params.get("fact_start_lat", "")), fact_start_lng=str(params.get("fact_start_lng", "")))
    return ok()


def api_arrived(params, d):
    o = own_order(params, d)
    if not o or o["status"] != "trip":
        return fail(2003, "订单不在行程中")
    try:
        total = round(float(params.get("taxiPrice") or params.get("totalPrice")), 2)
    except (TypeError, ValueError):
        return fail(2004, "价格有误")
    fees = []
    if params.get("base_price") not in (None, "", "0"):
        fees.append({"fee_name": "起步价", "total_fee": float(params["base_price"])})
    fees.append({"fee_name": "行程费用", "total_fee": round(total - sum(f["total_fee"] for f in fees), 2)})
    o.update(status="arrived", end_time=now(), total_fee="%.2f" % total, mileage=str(params.get("mileage", "")),
             fact_dest_place=params.get("fact_dest_place", ""), fact_dest_lat=str(params.get("fact_dest_lat", "")),
             fact_dest_lng=str(params.get("fact_dest_lng", "")), fees=fees, detail=params.get("detail", []))
    STATE.incomes.append({"id": "i%d" % (len(STATE.incomes) + 1), "staff_id": d["id"], "order_id": o["id"],
                          "money": total, "remark": "订单收入", "create_date": now()})
    d["account"] = round(d["account"] + total, 2)
    log("ARRIVED", o["id"], "%.2f" % total)
    log("ARRIVAL", o["id"], *(params.get(k) for k in ("waitMile", "waitTime", "driveTime", "model", "driverTripMile")))
    return ok()


def api_cancel(params, d):
    o = own_order(params, d, "order_id")
    if not o or o["status"] != "deal":
        return fail(2005, "订单不能取消")
    o.update(status="cancel", reason=params.get("remark", ""))
    log("CANCEL", o["id"], o["reason"])
    return ok()


def api_online(params, d):
    d["online"] = int(params.get("type", 0))
    log("ONLINE", d["id"], d["online"])
    return ok({"result": True, "online": d["online"]})


def api_handover(params, d):
    car_id = str(params.get("car_id", ""))
    if car_id not in STATE.cars:
        return ok({"result": False})
    d["car_id"] = car_id
    log("HANDOVER", d["id"], car_id)
    return ok({"result": True})


def api_position(params, d):
    d["position"] = {k: params.get(k) for k in ("lat", "lng", "elevation", "direction", "speed", "bizStatus")}
    log("POSITION", d["id"], params.get("lat"), params.get("lng"))
    return ok()


def api_order_position(params, d):
    o = own_order(params, d, "order_id")
    if o:
        o["track"].append((params.get("lat"), params.get("lng")))
    return ok()


def api_update_pwd(params, d):
    if params.get("old_pwd") != d["password"]:
        return fail(1002, "原密码错误")
    d["password"] = params.get("new_pwd")
    return ok()


def api_uptoken(_params, _d):
    token = uuid.uuid4().hex
    STATE.upload_tokens.add(token)
    return ok({"result": token})


def api_set_avatar(params, d):
    key = params.get("avatar", "")
    if key not in STATE.files:
        return fail(1003, "头像文件不存在")
    d["avatar"] = "http://%s/files/%s" % (API_HOST, key)
    log("AVATAR", d["id"], key)
    return ok()


def api_incomes(params, d):
    rows = sorted((i for i in STATE.incomes if i["staff_id"] == d["id"]), key=lambda i: i["create_date"], reverse=True)
    return ok([{k: i[k] for k in ("id", "order_id", "money", "remark", "create_date")} for i in page(rows, params)])


def api_send_code(params, _d):
    phone = params.get("phone")
    if not any(d["phone"] == phone for d in STATE.drivers.values()):
        return fail(1004, "手机号未注册")
    code = "%06d" % random.randint(0, 999999)
    STATE.sms_codes[phone] = code
    log("SMS", phone, code)
    return ok()


def api_reset_pwd(params, _d):
    phone = params.get("phone")
    if not params.get("code") or STATE.sms_codes.get(phone) != params.get("code"):
        return fail(1005, "验证码错误")
    del STATE.sms_codes[phone]
    for d in STATE.drivers.values():
        if d["phone"] == phone:
            d["password"] = params.get("new_pwd")
    return ok()


OPEN = {"/token": api_token, "/common/user/check_version": api_update,
        "/common/staff/send_forgetpwd_code": api_send_code, "/common/staff/update_pwd": api_reset_pwd}
WITH_TOKEN = {"/common/staff/check_version": api_update, "/staff/staff/self": api_info, "/staff/staff/info": api_info,
              "/staff/special/order/mines": api_orders, "/staff/special/order/trip": api_start,
              "/staff/staff/position": api_position, "/staff/staff/order/position": api_order_position,
              "/staff/special/order/arrived": api_arrived, "/staff/staff/online": api_online,
              "/staff/staff/handover": api_handover, "/staff/special/order/cancel": api_cancel,
              "/staff/special/order/grab": api_grab, "/staff/special/order/info": api_order_info,
              "/staff/staff/update_pwd": api_update_pwd, "/staff/staff/uptoken": api_uptoken,
              "/staff/staff/update_info": api_set_avatar, "/staff/staff/transfer_in_record": api_incomes}


# ---- the trace service's entity API ---------------------------------------------------------

def trace_api(path, params):
    if path.endswith("/entity/add"):
        name = params.get("entity_name")
        if not name:
            return {"status": 2, "message": "参数错误: entity_name"}
        STATE.entities[name] = {"entity_name": name, "create_time": now()}
        return {"status": 0, "message": "成功"}
    if path.endswith("/entity/list"):
        return {"status": 0, "message": "成功", "size": len(STATE.entities), "entities": list(STATE.entities.values())}
    return {"status": 404, "message": "未知接口"}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.command, self.path))

    def reply(self, status, body, ctype="application/json; charset=utf-8"):
        if isinstance(body, (dict, list)):
            body = json.dumps(body, ensure_ascii=False)
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def handle_any(self):
        url = urlsplit(self.path)
        host = (url.hostname or self.headers.get("Host", API_HOST).split(":")[0]).lower()
        path = "/" + "/".join(p for p in url.path.split("/") if p)
        query = {k: v[-1] for k, v in parse_qs(url.query).items()}
        raw = self.body()
        ctype = self.headers.get("Content-Type", "")
        with LOCK:
            STATE.follow_the_date()
            if host == "api.map.baidu.com":
                location = query.get("location", "").split(",")
                if len(location) != 2:
                    return self.reply(200, {"status": 2, "message": "Parameter Invalid"})
                lat, lng = (float(x) for x in location)
                result = {"status": 0, "result": {"formatted_address": place_name(lat, lng),
                                                  "location": {"lat": lat, "lng": lng}}}
                cb = query.get("callback", "")
                text = json.dumps(result, ensure_ascii=False)
                return self.reply(200, "%s&&%s(%s)" % (cb, cb, text) if cb else text, "text/javascript; charset=utf-8")
            if host == "upload.qiniu.com":
                return self.upload(raw, ctype)
            if host == "gateway.yingyan.baidu.com" and path in ("/down", "/up"):
                set_gateway(path == "/up")
                return self.reply(200, {"gateway": path[1:]})
            if host == API_HOST and path in ("/down", "/up"):
                API["down"] = path == "/down"
                return self.reply(200, {"api": path[1:]})
            if host == API_HOST and API["down"]:
                return self.reply(503, fail(503, "服务暂不可用"))
            if host == "yingyan.baidu.com":
                params = dict(query)
                params.update({k: v[-1] for k, v in parse_qs(raw.decode("utf-8")).items()})
                result = trace_api(path, params)
                return self.reply(404 if result["status"] == 404 else 200, json.dumps(result), "application/json")
            if path.startswith("/files/"):
                data = STATE.files.get(path[len("/files/"):])
                return self.reply(200, data, "image/png") if data else self.reply(404, fail(404, "文件不存在"))
            params = dict(query)
            if raw and "json" in ctype:
                params.update(json.loads(raw.decode("utf-8")))
            elif raw:
                params.update({k: v[-1] for k, v in parse_qs(raw.decode("utf-8")).items()})
            if path in OPEN:
                return self.reply(200, OPEN[path](params, None))
            if path in WITH_TOKEN:
                staff_id = STATE.tokens.get(query.get("token", ""))
                if not staff_id:
                    return self.reply(200, fail(401, "登录已失效，请重新登录"))
                log("API", path, staff_id)
                return self.reply(200, WITH_TOKEN[path](params, STATE.drivers[staff_id]))
            return self.reply(404, fail(404, "接口不存在: " + path))

    def upload(self, raw, ctype):
        message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
        parts = {p.get_param("name", header="content-disposition"): p.get_payload(decode=True)
                 for p in message.iter_parts()}
        token = (parts.get("token") or b"").decode()
        if token not in STATE.upload_tokens or not parts.get("file"):
            return self.reply(401, {"error": "bad token or no file"})
        STATE.upload_tokens.discard(token)
        key = hashlib.sha1(parts["file"]).hexdigest() + ".png"
        STATE.files[key] = parts["file"]
        return self.reply(200, {"hash": key[:-4], "key": key})


class Gateway(socketserver.StreamRequestHandler):
    def handle(self):
        line = self.rfile.readline().decode("utf-8", "replace").strip()
        self.wfile.write(b"OK\n" if line.startswith("HELLO") else b"ERROR\n")
        log("GATEWAY", line)


class ThreadingTCP(socketserver.ThreadingTCPServer):
    allow_reuse_address = True
    daemon_threads = True


GATEWAY = {"port": 8300, "server": None}


def set_gateway(up):
    """Brings the gateway up or down, so that a run can see the connector give up."""
    if GATEWAY["server"]:
        GATEWAY["server"].shutdown()
        GATEWAY["server"].server_close()
        GATEWAY["server"] = None
    if up:
        GATEWAY["server"] = ThreadingTCP(("127.0.0.1", GATEWAY["port"]), Gateway)
        threading.Thread(target=GATEWAY["server"].serve_forever, daemon=True).start()


def main():
    global STATE
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=18080)
    ap.add_argument("--gateway-port", type=int, default=8300)
    args = ap.parse_args()
    with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
        STATE = State(json.load(f))
    GATEWAY["port"] = args.gateway_port
    set_gateway(True)
    http = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    http.daemon_threads = True
    log("READY", args.port, args.gateway_port)
    http.serve_forever()


if __name__ == "__main__":
    main()
