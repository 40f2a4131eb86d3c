#!/usr/bin/env python3
"""Stand-in for the app's content server, which can't be had here.

Answers the three JSON APIs that OneWebActivity, QuestionWebActivity and ResultWebActivity call,
looking everything up in content.json beside this file:
  /api/getcategoryapi.php?typeid=N&startindex=S&itemsperpage=P  categories of type N, one page
  /api/getmentalapi.php?categoryid=N  each question's options in question order, then the questions
  /api/getresultapi.php?id=N  the result behind option N
It listens on 127.0.0.1 port 80, as the app's URLs carry no port. Run: python3 content_server.py
"""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'content.json'), encoding='utf-8') as f:
    DATA = json.load(f)


def categories(query):
    start = int(query.get('startindex', 1)) - 1
    rows = [{'id': c['id'], 'title': c['title']} for c in DATA['categories'] if c['typeid'] == int(query['typeid'])]
    return rows[start:start + int(query.get('itemsperpage', len(rows)))]


def mental(query):
    questions = [q for q in DATA['questions'] if q['categoryid'] == int(query['categoryid'])]
    if not questions:
        return []
    options = [[{k: o[k] for k in ('optionid', 'option', 'qid')} for o in q['options']] for q in questions]
    return options + [[{'id': q['id'], 'title': q['title']} for q in questions]]


def result(query):
    option_id = int(query['id'])
    return [{'result': o['result']} for q in DATA['questions'] for o in q['options']
            if o['optionid'] == option_id and 'result' in o]


ROUTES = {'/api/getcategoryapi.php': categories, '/api/getmentalapi.php': mental, '/api/getresultapi.php': result}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        route = ROUTES.get(url.path)
        if route is None:
            self.send_error(404)
            return
        try:
            body = route({k: v[0] for k, v in parse_qs(url.query).items()})
        except (KeyError, ValueError):
            self.send_error(400)
            return
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', 80), Handler).serve_forever()
