#!/usr/bin/env python3
"""Build steps for Maven (see pom.xml and build/mvn).

`android.py unpack` (build/mvn, before Maven) unzips each AAR in target/aar-files into target/aar.
`android.py` (Maven, before compiling):

1. Copies src/main/java to target/generated-sources/app, less the first commit's files that
   build/excluded.txt names (those that do not compile yet).
2. Writes a view binding class for each layout whose root names one (tools:binding="pkg.Class"),
   the way Android's view binding does (the build tools that generate it don't run here).
3. Gives the app's res/ and the unpacked libraries' res/ (target/aar) to Debian's aapt, which writes
   R for the app's packages and for each library whose classes read their own R, and the resource
   table target/resources.ap_.
4. Writes the test config that points Robolectric at the manifest and that resource table.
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
    # The stand-ins for outside code that the registry doesn't serve: each folder of stubs/ holds
    # its sources by package (stubs/<folder>/com/...), compiled with the app's.
    stubs = os.path.join(ROOT, 'stubs')
    for folder in sorted(os.listdir(stubs)):
        base = os.path.join(stubs, folder)
        if not os.path.isdir(base):
            continue
        for dirpath, _, files in os.walk(base):
            for name in files:
                if name.endswith(('.kt', '.java')):
                    path = os.path.join(dirpath, name)
                    dest = os.path.join(out, os.path.relpath(path, base))
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    shutil.copyfile(path, dest)


TOOLS = '{http://schemas.android.com/tools}'
ANDROID = '{http://schemas.android.com/apk/res/android}'
WIDGET_PACKAGES = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                   'TextureView': 'android.view', 'WebView': 'android.webkit'}


def write_bindings():
    """A binding per layout with tools:binding: a field per @+id (camelCase), bind/inflate, rootView."""
    import xml.etree.ElementTree as ET
    res = os.path.join(ROOT, 'src', 'main', 'res')
    layouts = {}
    for folder in sorted(os.listdir(res)):
        if folder.startswith('layout'):
            for name in sorted(os.listdir(os.path.join(res, folder))):
                root = ET.parse(os.path.join(res, folder, name)).getroot()
                if root.get(TOOLS + 'binding') and name[:-4] not in layouts:
                    layouts[name[:-4]] = root

    def type_of(element):
        tag = element.tag
        if tag == 'include':
            included = layouts.get(element.get('layout', '').split('/')[-1])
            return included.get(TOOLS + 'binding') if included is not None else 'android.view.View'
        if tag in ('merge', 'view'):
            return element.get('class', 'android.view.View')
        return tag if '.' in tag else WIDGET_PACKAGES.get(tag, 'android.widget') + '.' + tag

    out = os.path.join(TARGET, 'generated-sources', 'app')
    for layout, root in layouts.items():
        package, name = root.get(TOOLS + 'binding').rsplit('.', 1)
        merge = root.tag == 'merge'
        fields, seen = [], set()
        for element in root.iter():
            view_id = element.get(ANDROID + 'id', '')
            # The root's own id gives a field too (the root itself), as Android's view binding does.
            if not view_id.startswith('@+id/'):
                continue
            view_id = view_id[5:]
            field = re.sub(r'_(\w)', lambda m: m.group(1).upper(), view_id)
            if field not in seen:
                seen.add(field)
                fields.append((field, view_id, type_of(element), element.tag == 'include' and
                               type_of(element) != 'android.view.View'))
        root_type = 'android.view.View' if merge else type_of(root)
        lines = ['package %s;' % package, '', '/** View binding of layout %s (build/android.py). */' % layout,
                 'public final class %s implements androidx.viewbinding.ViewBinding {' % name,
                 '  public final %s rootView;' % root_type]
        lines += ['  public final %s %s;' % (t, f) for f, _, t, _ in fields]
        params = ', '.join(['%s rootView' % root_type] + ['%s %s' % (t, f) for f, _, t, _ in fields])
        lines += ['  public %s(%s) {' % (name, params), '    this.rootView = rootView;']
        lines += ['    this.%s = %s;' % (f, f) for f, _, _, _ in fields]
        lines += ['  }', '  @Override public %s getRoot() { return rootView; }' % root_type,
                  '  public static %s bind(android.view.View rootView) {' % name,
                  '    return new %s((%s) rootView%s);' % (name, root_type, ''.join(
                      ', %s.bind(rootView.findViewById(com.app.tgtg.R.id.%s))' % (t, i) if inc else
                      ', (%s) rootView.findViewById(com.app.tgtg.R.id.%s)' % (t, i) for _, i, t, inc in fields)),
                  '  }']
        if merge:
            lines += ['  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {'
                      % name, '    inflater.inflate(com.app.tgtg.R.layout.%s, parent);' % layout,
                      '    return bind(parent);', '  }']
        else:
            lines += ['  public static %s inflate(android.view.LayoutInflater inflater) {' % name,
                      '    return inflate(inflater, null, false);', '  }',
                      '  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {'
                      % name, '    android.view.View root = inflater.inflate(com.app.tgtg.R.layout.%s, parent, false);' % layout,
                      '    if (attach) parent.addView(root);', '    return bind(root);', '  }']
        lines.append('}')
        path = os.path.join(out, *package.split('.'), name + '.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('\n'.join(lines) + '\n')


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
    # A dimension without a unit (a layout weight) only as a float item.
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', text)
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
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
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
    write_bindings()
    run_aapt(*library_res())
    write_test_config()
