#!/usr/bin/env python3
"""Prepares the build: copies src/main/java less README's left-out list into the build folder,
unpacks each AAR (classes into classes/, resources fixed for Debian's aapt), compiles all resources
with aapt into R sources and a resource apk, and writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile, pathlib
base = pathlib.Path(sys.argv[1]); tgt = pathlib.Path(sys.argv[2]) if len(sys.argv) > 2 else base / 'target'

# Sources: everything under src/main/java but the files README's left-out list names.
readme = (base / 'README.md').read_text(encoding='utf-8')
block = readme.split('<!-- left-out:start -->')[1].split('<!-- left-out:end -->')[0]
left_out = set() if os.environ.get('ALL_SOURCES') else set(re.findall(r'^- `([^`]+)`', block, re.M))
src, out = base / 'src/main/java', tgt / 'src-main'
if out.exists(): shutil.rmtree(out)
for p in src.rglob('*'):
    rel = p.relative_to(base).as_posix()
    if p.is_file() and rel not in left_out:
        d = out / p.relative_to(src); d.parent.mkdir(parents=True, exist_ok=True); shutil.copy2(p, d)

# AARs built against the old support library (SmartRefreshLayout) get their class names moved to AndroidX,
# as Jetifier does: the constant pool's UTF-8 entries are rewritten.
JET = [('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
       ('android/support/v4/view/', 'androidx/core/view/'), ('android/support/v4/content/', 'androidx/core/content/'),
       ('android/support/v4/widget/', 'androidx/core/widget/'),
       ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
       ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
       ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout')]
SIZE = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}
def jetify(b):
    if b'android/support/' not in b and b'android.support.' not in b: return b
    out, n, i, k = bytearray(b[:10]), int.from_bytes(b[8:10], 'big'), 10, 1
    while k < n:
        t = b[i]
        if t == 1:
            l = int.from_bytes(b[i + 1:i + 3], 'big'); s = b[i + 3:i + 3 + l]
            for x, y in JET:
                s = s.replace(x.encode(), y.encode()).replace(x.replace('/', '.').encode(), y.replace('/', '.').encode())
            out += b'\x01' + len(s).to_bytes(2, 'big') + s; i += 3 + l
        else:
            out += b[i:i + SIZE[t]]; i += SIZE[t]; k += t in (5, 6)
        k += 1
    return bytes(out + b[i:])

aars = []
for a in sorted(glob.glob(str(tgt / 'aar' / '*.aar'))):
    d = pathlib.Path(a[:-4]); aars.append(d)
    if not d.exists():
        with zipfile.ZipFile(a) as z: z.extractall(d)
classes = tgt / 'classes'; classes.mkdir(parents=True, exist_ok=True)
res_dirs, pkgs = [], []
for d in aars:
    cj = d / 'classes.jar'
    if cj.exists():
        with zipfile.ZipFile(cj) as z:
            for n in z.namelist():
                if n.endswith('.class'):
                    f = classes / n; f.parent.mkdir(parents=True, exist_ok=True); f.write_bytes(jetify(z.read(n)))
                elif n.endswith('.kotlin_module'):
                    z.extract(n, classes)
    m = re.search(r'package="([^"]+)"', (d / 'AndroidManifest.xml').read_text())
    if m: pkgs.append(m.group(1))
    if (d / 'res').is_dir() and any((d / 'res').iterdir()):
        res_dirs.append(d / 'res')
        for p in (d / 'res').rglob('*.xml'):
            s = p.read_text(encoding='utf-8'); o = s
            if p.parent.name.startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            if s != o: p.write_text(s, encoding='utf-8')
gen = tgt / 'generated-sources' / 'r'; gen.mkdir(parents=True, exist_ok=True)
pkgs += ['com.drasabex.app.news.infostream', 'com.drasabex.app.news.lib_uikit']
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-J', str(gen),
       '-M', str(base / 'src/main/AndroidManifest.xml'), '-S', str(base / 'src/main/res')]
for r in res_dirs: cmd += ['-S', str(r)]
cmd += ['-A', str(base / 'src/main/assets')] if (base / 'src/main/assets').is_dir() else []
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-F', str(tgt / 'resources.ap_'),
        '--extra-packages', ':'.join(sorted(set(pkgs)))]
subprocess.run(cmd, check=True)
cfg = classes / 'com/android/tools'; cfg.mkdir(parents=True, exist_ok=True)
(cfg / 'test_config.properties').write_text(
    f"android_resource_apk={tgt / 'resources.ap_'}\nandroid_merged_manifest={base / 'src/main/AndroidManifest.xml'}\n"
    "android_custom_package=com.drasabex.app.news.mrkw\n")
