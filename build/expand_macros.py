"""Expands <macro> resources (unknown to Debian's aapt2) in a library's res folder, in place."""
import os
import re
import sys

res = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
macros = {}
for path in files:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    if "<macro " in text:
        macros.update(macro.findall(text))
        with open(path, "w", encoding="utf-8") as f:
            f.write(macro.sub("", text))
if macros:
    use = re.compile(r"@macro/([\w.]+)")
    for path in files:
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "@macro/" in text:
            while "@macro/" in text:
                text = use.sub(lambda m: macros[m.group(1)], text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
