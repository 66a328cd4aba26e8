// Stand-in for the chat service SDK (not available here): only what this app calls; connects to nothing.
package io.rong.imkit.widget.provider;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
}
