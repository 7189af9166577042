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
                if n.endswith(('.class', '.kotlin_module')):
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
