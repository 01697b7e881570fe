#!/usr/bin/env python3
"""A stand-in for the app's game server, not the real backend: on 127.0.0.1 it answers the app's five
POST calls from data.json beside it (or the file named second), read anew on each call.
Usage: backend.py [port, 0 for any free one] [data file]. Prints the port it listens on."""
import json, os, sys, urllib.parse
from http.server import BaseHTTPRequestHandler, HTTPServer

DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "data.json")
KEYS = {"games": "games", "single_result": "results", "double_result": "results", "transactions": "transactions"}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        name = self.path.rsplit("/", 1)[-1]
        form = urllib.parse.parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        with open(DATA) as f:
            data = json.load(f)
        if name == "game_details":
            games = [g for g in data["games"] if [g["id"]] == form.get("game_id")]
            answer = {"success": "1" if games else "0", "games": games}
        elif name in KEYS:
            answer = {"success": "1", KEYS[name]: data[name]}
        else:
            return self.send_error(404)
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
print(server.server_port, flush=True)
server.serve_forever()
