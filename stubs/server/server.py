#!/usr/bin/env python3
"""Stand-in for the app's server: one POST endpoint (/api, act=...) plus the avatar upload and a small /download/*.apk file.

Usage: python3 stubs/server/server.py [--port 8765] [--data stubs/server/data.json]
State is read from the data file once and then kept in memory only.
"""
import argparse
import base64
import json
import os
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

# user columns of the app's DBOpenHelper
COLUMNS = ["uid", "username", "figureurl_qq", "qqkey", "jifenbao", "block_remark", "jiangli", "yaoqing_count",
           "jifenbao_count", "is_hongbao", "qq", "weixin", "sign_jifenbao", "tixian_jifenbao", "renwu_jifenbao",
           "other_jifenbao", "short_url", "qq_share_url", "weixin_share_url", "pengyou_share_url",
           "qzone_share_url", "er_share_url", "copy_share_url", "gong_share_url"]
COMMON = ("uid", "device", "act")
LIST_ACTS = ("detail", "gonggao", "yaoqing", "jiangli", "wall_list")

state = {}
avatars = {}
lock = threading.Lock()


def message(msg, code=1):
    return {"code": code, "msg": msg}


def money(v):
    return "%.2f" % float(v or 0)


def with_uid(url, uid):
    return url + ("&" if "?" in url else "?") + "uid=" + uid


def find_user(uid):
    return next((u for u in state["users"] if u["uid"] == uid and uid != ""), None)


def children(uids):
    return [u for u in state["users"] if u.get("_parent") in uids]


def levels(user):
    """Invitees of user by level 1..5."""
    out, cur = [], [user["uid"]]
    for _ in range(5):
        rows = children(cur)
        out.append(rows)
        cur = [u["uid"] for u in rows]
    return out


def public(user):
    u = {k: user.get(k, "") for k in COLUMNS}
    counts = [len(rows) for rows in levels(user)]
    u["yaoqing_count"] = "|".join(str(c) for c in [sum(counts)] + counts)
    u[""] = user.get("", "0")  # the account figures are read under a blanked key
    return u


def earn(user, amount, kind, note):
    """Adds amount to the balance and totals, and writes a detail row."""
    user["jifenbao"] = money(float(user.get("jifenbao") or 0) + float(amount))
    user["jifenbao_count"] = money(float(user.get("jifenbao_count") or 0) + float(amount))
    if kind + "_jifenbao" in COLUMNS:
        user[kind + "_jifenbao"] = money(float(user.get(kind + "_jifenbao") or 0) + float(amount))
    user.setdefault("_details", []).append({"type": kind, "add_time": int(time.time()),
                                            "remark": "+" + money(amount) + "元", "note": note})


def page(rows, p):
    rows = sorted(rows, key=lambda r: int(r.get("add_time", 0)), reverse=True)
    size = max(int(p.get("size") or 10), 1)
    start = (max(int(p.get("page") or 1), 1) - 1) * size
    return rows[start:start + size]


def list_rows(act, p, user):
    if act == "gonggao":
        return state["notices"]
    if act == "wall_list":
        return state["walls"]
    if user is None:
        return []
    if act == "yaoqing":
        n = int(p.get("level") or 1)
        rows = levels(user)[n - 1] if 1 <= n <= 5 else []
        return [{"ifigureurl_qq": u.get("figureurl_qq", ""), "iusername": u.get("username", ""),
                 "add_time": u.get("_reg_time", 0), "note": "%d级好友" % n, "weixin": u.get("weixin", ""),
                 "qq": u.get("qq", ""), "leiji_jifenbao": u.get("jifenbao_count", "0.00"),
                 "yaoqing_count_1": str(len(children([u["uid"]]))),
                 "renwu_jifenbao": u.get("renwu_jifenbao", "0.00")} for u in rows]
    kind = p.get("type", "") if act == "detail" else act
    return [{k: r[k] for k in ("add_time", "remark", "note")} for r in user.get("_details", [])
            if kind in ("jifenbao", "") or r["type"] == kind]


def handle_api(p):
    act = p.get("act", "")
    user = find_user(p.get("uid", ""))
    if act in LIST_ACTS:
        return page(list_rows(act, p, user), p)
    if act == "version":
        return "|".join(state["version"])
    if act == "qqqun":
        return state["qqqun"]["url"] + "|" + state["qqqun"]["number"]
    if act == "hongdian":
        flags = dict(state["hongdian"])
        flags["gg_show"] = "1" if any(n.get("is_read") == "0" for n in state["notices"]) else "0"
        return flags
    if p.get("op") == "data" and act in state["share"]:
        return state["share"][act]
    if act in ("kuaibao", ""):
        return state["kuaibao"]
    if act == "login":
        if not p.get("openid"):
            return message("登录信息不完整，请重试")
        user = next((u for u in state["users"] if u.get("_openid") == p["openid"]), None)
        if user is None:
            uid = str(max([int(u["uid"]) for u in state["users"]] + [10000]) + 1)
            user = {k: (v.replace("{uid}", uid) if isinstance(v, str) else v)
                    for k, v in state["new_user"].items()}
            user.update(uid=uid, username=p.get("nickname", ""), figureurl_qq=p.get("headimgurl", ""),
                        _openid=p["openid"], _parent="", _reg_time=int(time.time()), _details=[])
            state["users"].append(user)
        return public(user)
    if act == "login_error":
        print("login_error:", p.get("error_msg", ""), p.get("phoneinfo", ""), flush=True)
        return "ok"
    if act == "wall":
        print("wall:", p.get("url", ""), p.get("post", ""), flush=True)
        return "ok"
    if act == "url":
        return with_uid(state["duihuan_url"], p.get("uid", ""))
    if act not in ("user", "update", "sign", "hongbao", "parent_invite", "parent_invite_hongbao"):
        return message("未知请求")
    if user is None:
        return message("请先登录")
    if act == "user":
        return public(user)
    if act == "update":
        if p.get("key") not in ("username", "qq", "weixin"):
            return message("不能修改该项")
        if not p.get("value", "").strip():
            return message("内容不能为空")
        user[p["key"]] = p["value"].strip()
        return message("修改成功", 0)
    if act == "sign":
        today = time.strftime("%Y-%m-%d")
        if user.get("_sign_date") == today:
            return {"int": 0, "msg": "今天已经签到过了，明天再来吧"}
        user["_sign_date"] = today
        amount = state["sign"]["jifenbao"]
        earn(user, amount, "sign", "每日签到")
        kb = state["kuaibao"]
        return {"int": int(round(float(amount) * 100)), "int_msg": state["sign"]["int_msg"],
                "msg": "签到成功，获得<font color=\"red\">%s</font>元" % money(amount),
                "kb_name": kb["kb_name"], "kb_url": kb["kb_url"]}
    if act == "hongbao":
        url = with_uid(state["hongbao"]["url"], user["uid"])
        if user.get("is_hongbao") == "1":
            return url
        user["is_hongbao"] = "1"
        earn(user, state["hongbao"]["amount"], "qiang_hongbao", "拆开红包")
        return money(state["hongbao"]["amount"]) + "|" + url
    parent = find_user(user.get("_parent", ""))
    if act == "parent_invite_hongbao":
        return [] if parent is None else {"figureurl_qq": parent.get("figureurl_qq", ""),
                                          "username": parent.get("username", "")}
    if parent is None:
        return message("您还没有邀请人")
    return {"figureurl_qq": parent.get("figureurl_qq", ""), "username": parent.get("username", ""),
            "weixin": parent.get("weixin", ""), "qq": parent.get("qq", ""),
            "leiji_jifenbao": parent.get("jifenbao_count", "0.00"),
            "yaoqing_count_1": str(len(children([parent["uid"]]))),
            "renwu_jifenbao": parent.get("renwu_jifenbao", "0.00")}


def handle_avatar(p, host):
    user = find_user(p.get("uid", ""))
    if user is None:
        return message("请先登录")
    image = next((v for k, v in p.items() if k not in COMMON and v), "")
    if not image:
        return message("没有收到图片")
    try:
        data = base64.b64decode(image, validate=True)
    except ValueError:
        data = image.encode("utf-8")
    avatars[user["uid"]] = data
    user["_avatar_v"] = user.get("_avatar_v", 0) + 1
    user["figureurl_qq"] = "http://%s/avatar/%s.jpg?v=%d" % (host, user["uid"], user["_avatar_v"])
    return message("头像修改成功", 0)


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body, ctype="text/plain; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        p = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        path = self.path.split("?")[0]
        with lock:
            if path not in ("/api", "/figureurl_qq"):
                return self.reply(404, b"not found")
            try:
                out = handle_api(p) if path == "/api" else handle_avatar(p, self.headers.get("Host", "127.0.0.1"))
            except (ValueError, KeyError, TypeError):
                out = [] if p.get("act") in LIST_ACTS else message("参数错误")
        if isinstance(out, str):
            return self.reply(200, out.encode("utf-8"))
        self.reply(200, json.dumps(out, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        name = self.path.split("?")[0]
        if name.startswith("/gonggao/"):
            return self.notice_page(name)
        if name.startswith("/download/") and name.endswith(".apk"):  # a dummy package of 256 KB
            return self.slow_file(b"PK\x03\x04" + bytes(262140))
        uid = name[len("/avatar/"):-len(".jpg")] if name.startswith("/avatar/") and name.endswith(".jpg") else ""
        with lock:
            data = avatars.get(uid)
        if data is None:
            return self.reply(404, b"not found")
        self.reply(200, data, "image/png" if data.startswith(b"\x89PNG") else "image/jpeg")

    def notice_page(self, name):
        """A notice's detail page: marks it read and tells the app's WebDetail bridge it has loaded."""
        with lock:
            n = next((n for n in state["notices"] if n.get("detail_url") and n["detail_url"].endswith(name)), None)
            if n is not None:
                n["is_read"] = "1"
        if n is None:
            return self.reply(404, b"not found")
        page = "<html><body><h3>%s</h3><script>window.android && android.exit()</script></body></html>"
        self.reply(200, (page % n["gonggao_title"]).encode("utf-8"), "text/html; charset=utf-8")

    def slow_file(self, data):
        """A download sent in two halves, so a client sees it in progress."""
        self.send_response(200)
        self.send_header("Content-Type", "application/vnd.android.package-archive")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data[:len(data) // 2])
        self.wfile.flush()
        time.sleep(1)
        self.wfile.write(data[len(data) // 2:])

    def log_message(self, fmt, *args):
        pass


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        state.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("server ready on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
