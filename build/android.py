#!/usr/bin/env python3
"""Build steps for Maven (see pom.xml and build/mvn).

`android.py unpack` (build/mvn, before Maven) unzips each AAR in target/aar-files into target/aar.
`android.py` (Maven, before compiling):

1. Copies src/main/java to target/generated-sources/app, less the first commit's files that
   build/excluded.txt names (those that do not compile yet).
2. Gives the app's res/ and the unpacked libraries' res/ (target/aar) to Debian's aapt, which writes
   R for the app's packages and for each library whose classes read their own R, and the resource
   table target/resources.ap_.
3. Writes the test config that points Robolectric at the manifest and that resource table.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGES = ['com.app.tgtg.common']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack():
    files = os.path.join(TARGET, 'aar-files')
    for name in sorted(os.listdir(files)):
        out = os.path.join(TARGET, 'aar', name[:-len('.aar')])
        if os.path.isdir(out):
            continue
        with zipfile.ZipFile(os.path.join(files, name)) as z:
            for entry in z.namelist():
                if entry in ('classes.jar', 'AndroidManifest.xml') or entry.startswith('res/'):
                    z.extract(entry, out)
        if not os.path.isfile(os.path.join(out, 'classes.jar')):
            zipfile.ZipFile(os.path.join(out, 'classes.jar'), 'w').close()


def copy_sources():
    excluded = set()
    for line in open(os.path.join(ROOT, 'build', 'excluded.txt')):
        line = line.strip()
        if line and not line.startswith('#'):
            excluded.add(line)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    out = os.path.join(TARGET, 'generated-sources', 'app')
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for name in files:
            path = os.path.join(dirpath, name)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded:
                continue
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(path, dest)


def fix_for_old_aapt(path):
    """Rewrites what Debian's aapt (Android 10) cannot read in a library's resource file."""
    text = original = open(path, encoding='utf-8').read()
    # android:lStar (API 31) is unknown to it: drop the attribute where it stands.
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<attr format="float" name="lStar"\s*/>', '', text)
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    # It takes ids only as <item type="id">, and no format on a framework attribute.
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # A layout may name an id before the line that declares it.
    text = text.replace('"@id/', '"@+id/')
    if text != original:
        open(path, 'w', encoding='utf-8').write(text)


def library_res():
    """Returns the res/ folders of the unpacked AARs and the packages whose classes use their R."""
    aar_dir = os.path.join(TARGET, 'aar')
    res_dirs, packages = [], []
    for lib in sorted(os.listdir(aar_dir)):
        base = os.path.join(aar_dir, lib)
        manifest = os.path.join(base, 'AndroidManifest.xml')
        if not os.path.isfile(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        res = os.path.join(base, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(TARGET, 'aar-res', lib)
            if not os.path.isdir(fixed):
                shutil.copytree(res, fixed)
                for dirpath, _, files in os.walk(fixed):
                    for name in files:
                        path = os.path.join(dirpath, name)
                        if name.endswith('.xml'):
                            fix_for_old_aapt(os.path.join(dirpath, name))
            res_dirs.append(fixed)
        jar = os.path.join(base, 'classes.jar')
        needle = (package.replace('.', '/') + '/R$').encode()
        if os.path.isfile(jar) and package not in packages:
            with zipfile.ZipFile(jar) as z:
                if any(needle in z.read(n) for n in z.namelist() if n.endswith('.class')):
                    packages.append(package)
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
           '--extra-packages', ':'.join(APP_PACKAGES + packages),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)


def write_test_config():
    path = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=com.app.tgtg\n')


if __name__ == '__main__':
    if sys.argv[1:] == ['unpack']:
        unpack()
        sys.exit()
    copy_sources()
    run_aapt(*library_res())
    write_test_config()
