"""Rewrites unpacked AAR resources so that Debian's aapt (API 29 framework) accepts them."""
import os, re, shutil, sys

root = sys.argv[1]
for lib in os.listdir(root):
    res = os.path.join(root, lib, "res")
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
            continue
        for f in os.listdir(os.path.join(res, folder)):
            if not f.endswith(".xml"):
                continue
            path = os.path.join(res, folder, f)
            text = original = open(path, encoding="utf-8").read()
            text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
            text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", text)
            text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
            text = re.sub(r"<attr name=\"android:lStar\"\s*/>", "", text)
            text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if text != original:
                open(path, "w", encoding="utf-8").write(text)
