#!/usr/bin/env python3
"""Stand-in for the app's own back end, which can't be had here: a small working replacement.

It answers the app's form POSTs by their op field ("op" or "OP") from the members in members.json
beside it, and serves the avatar image and the update package by GET. Authentication records
added while it runs are kept in memory. Usage: python3 server.py [port] (default 18080).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "members.json"), encoding="utf-8") as f:
    DATA = json.load(f)
MEMBERS = {m["Member_ID"]: m for m in DATA["members"]}
FILES = {"/avatar.png": ("avatar.png", "image/png"),
         "/update.apk": ("update.apk", "application/vnd.android.package-archive")}


def version_tuple(text):
    return tuple(int(p) if p.isdigit() else 0 for p in text.split("."))


class Handler(BaseHTTPRequestHandler):
    def base(self):
        return "http://" + self.headers.get("Host", "127.0.0.1:%d" % self.server.server_port)

    def reply(self, body, content_type="application/json; charset=utf-8", status=200):
        if isinstance(body, (dict, list)):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path not in FILES:
            return self.reply(b"not found", "text/plain", 404)
        name, content_type = FILES[self.path]
        with open(os.path.join(HERE, name), "rb") as f:
            self.reply(f.read(), content_type)

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8"), keep_blank_values=True).items()}
        op = form.get("op") or form.get("OP") or ""
        handler = getattr(self, "op_" + op, None)
        if handler is None:
            return self.reply({"errorCode": "400", "data": "unknown op: " + op})
        if op == "CheckVersion":
            return self.reply(handler(form))
        member = MEMBERS.get(form.get("Member_ID", ""))
        if member is None:
            return self.reply({"errorCode": "401", "data": "no such member"})
        self.reply(handler(form, member))

    def op_Get_Member_Info(self, form, member):
        shown = {k: v for k, v in member.items() if k != "auth"}
        for key in ("Headimgurl", "Icon"):
            shown[key] = shown[key].replace("{server}", self.base())
        return {"errorCode": "200", "data": [shown]}

    def op_GetAttentionNewsCount(self, form, member):
        return {"errorCode": "200", "data": [{"NewsCount": member["NewsCount"]}]}

    def op_GetNums(self, form, member):
        reply = {"errorCode": "200"}
        for key in ("FuWu", "Mall", "FuWu_Account", "Mall_Account"):
            reply[key] = member[key]
        return reply

    def op_CheckVersion(self, form):
        sent = version_tuple(form.get("version", "0"))
        latest = DATA["version"]["latest"]
        if sent >= version_tuple(latest):
            kind = "-1"
        elif sent < version_tuple(DATA["version"]["minimum"]):
            kind = "1"
        else:
            kind = "0"
        return {"errorCode": "404", "data": {"type": kind, "version": latest, "url": self.base() + "/update.apk"}}

    def op_GetMemberAuthentication(self, form, member):
        return {"errorCode": "200", "data": member["auth"]}

    def op_GetMemberAuthenticationAdd(self, form, member):
        record = {k: form.get(k, "") for k in ("Nickname", "Realname", "CaiJi_Channel_one", "CaiJi_Channel_two")}
        auth = member["auth"]
        old = [r for r in auth if r["ID"] == form.get("authID")]
        if old:
            record["ID"] = old[0]["ID"]
            auth[auth.index(old[0])] = record
            return {"errorCode": "200", "data": "认证信息已更新"}
        record["ID"] = str(1 + max([int(r["ID"]) for r in auth] or [0]))
        auth.append(record)
        return {"errorCode": "200", "data": "认证信息已提交"}

    def log_message(self, fmt, *args):
        sys.stderr.write("server: " + fmt % args + "\n")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
