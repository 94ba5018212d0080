package start

import android.app.Activity
import android.app.LocaleManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.Rect as GraphicsRect
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import backend.Backend
import nl.ns.android.activity.BuildConfig
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.EnvironmentStore
import nl.ns.framework.storage.SharedPreferencesKeyValueStore
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.junit.runner.notification.Failure
import org.junit.runner.notification.RunNotifier
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.lang.reflect.Method
import java.time.Duration
import java.util.Properties
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.system.exitProcess

/**
 * The start: the host's part of starting the app as a phone would. The backend stand-in starts on
 * this machine and the app's environment setting (a dynamic environment, as the developer options
 * store it) points at it; then the manifest's Application is created (with its startup
 * initializers), then the launcher activity that the package manager resolves, then the steps of
 * the file named by -Dstart.steps, one a line:
 *
 *     open <activity class> [key=value ...]   start an activity with string extras (key:int=, key:long=, key:bool=)
 *     deeplink <uri>                           send an ACTION_VIEW intent for the uri
 *     widget <appwidget provider class>        place a home-screen widget as a launcher does
 *     click text=.. | id=.. | desc=.. | tag=.. | field=N | unnamed=N
 *                                              click the view or Compose node found so (text="a b" for spaces); a
 *                                              disabled one takes no touch
 *     type <selector> <text>                   type text into the field found by the selector
 *     back                                     press back
 *     settle                                   let the main looper and background work settle
 *     screenshot <file.png>                    draw the screen to a PNG
 *     tree                                     print the visible views and Compose nodes
 *     permissions allow|deny                   answer the system's permission dialog that the app opened last
 *
 * Not a test: run it with `./start [steps-file]` (or -Dtest=StartRunner).
 */
@RunWith(StartRunner.Host::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi", shadows = [StartRunner.Relaunch::class, PlayServices.Notifications::class])
open class StartRunner {

    /**
     * The task's activities, oldest first; top() is the last one, and a finished activity stays
     * here until close() removes it.
     */
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    /**
     * Relative screenshot paths are written under start.dir, or under the working directory when
     * it is unset.
     */
    private val baseDir = File(System.getProperty("start.dir") ?: ".")

    @Test
    fun start() {
        // The phone is set to the zone that the app and the backend stand-in plan in.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"))
        // While paused, frames run only as the looper clock is moved on, which settleLooper does
        // one frame delay at a time.
        ShadowChoreographer.setPaused(true)
        // The step's value is the started Backend, kept so that the finally below can stop it.
        val backend = step("backend") {
            val backend = Backend().start()
            // Written through the app's own store classes before any Application exists, so the
            // app's first read already finds Environment.Dynamic with the backend's URL.
            EnvironmentStore(SharedPreferencesKeyValueStore(appPreferences("DEVELOPMENT_PREFERENCES")))
                .invoke(Environment.Dynamic(backend.url))
            // commit() writes the file at once, before the app can open the same preferences.
            appPreferences("lorrovia_preferences").edit().putString("base_url", "${backend.url}/lorrovia/v1").commit()
            "serving ${backend.url}; the app's environment points at it" to backend
        }
        try {
            // A failing step throws an AssertionError out of startApp; the backend is stopped
            // either way.
            startApp()
        } finally {
            backend.stop()
        }
    }

    /**
     * The app's preferences file [name], opened before the Application exists (it is created on first use): the file
     * in the data directory that the host gives the package, which the app's own preferences then read.
     */
    private fun appPreferences(name: String): SharedPreferences {
        // Created when absent, since nothing has made the package's data directory yet at this
        // point.
        val dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("${BuildConfig.APPLICATION_ID}-dataDir").toFile()
        val file = File(File(dir, "shared_prefs").apply { mkdirs() }, "$name.xml")
        // SharedPreferencesImpl is a hidden class, so its (File, mode) constructor is opened
        // reflectively; mode 0 is private mode.
        return Class.forName("android.app.SharedPreferencesImpl").getDeclaredConstructor(File::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(file, 0) as SharedPreferences
    }

    private fun startApp() {
        val app = step("application") {
            // Under LazyApplication the Application and its initializers are created on this first
            // access, and settle() lets their startup work finish before any activity is launched.
            val app = RuntimeEnvironment.getApplication()
            settle()
            // Read back through the app's own preferences, so the printed environment is the one
            // the app sees.
            val environment = EnvironmentStore(SharedPreferencesKeyValueStore(app.getSharedPreferences("DEVELOPMENT_PREFERENCES", 0)))()
            "${app.javaClass.name} created (package ${app.packageName}, environment $environment)" to app
        }
        step("launcher") {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: fail("the manifest names no launcher activity")
            // launch pushes the activity and settles, following whatever it starts in turn.
            launch(intent)
            "${intent.component?.className} started; on screen: ${top()?.javaClass?.name}" to Unit
        }
        // A crash reporter ends the process on an uncaught exception; the start says why first.
        val crash = Thread.getDefaultUncaughtExceptionHandler()
        // The earlier handler may be null, in which case the trace is only printed.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> e.printStackTrace(System.out); crash?.uncaughtException(thread, e) }
        // Numbering counts every line of the script, blank and # lines too, so step 3 is always
        // the script's third line.
        steps().map { it.trim() }.withIndex()
            .filter { it.value.isNotEmpty() && !it.value.startsWith("#") }
            .forEach { (i, line) -> step("${i + 1}: $line") { run(line) to Unit } }
    }

    /** The steps to follow, one a line: those of the file that start.steps names. */
    protected open fun steps(): List<String> = System.getProperty("start.steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()

    private fun run(line: String): String {
        // Example: for the line click text="My trips" the word is click and rest is text="My
        // trips"; a line without a space has an empty rest.
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        return when (word) {
            "open" -> {
                // Split on spaces, so an extra of the open step cannot hold a space.
                val parts = rest.split(' ').filter { it.isNotEmpty() }
                val cls = parts.firstOrNull() ?: fail("open needs an activity class")
                val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), cls)
                // Example: open a.B count:int=3 name=x puts an int extra count of 3 and a string
                // extra name of "x".
                parts.drop(1).forEach { extra(intent, it.substringBefore('='), it.substringAfter('=')) }
                launch(intent)
                "on screen: ${top()?.javaClass?.name}"
            }
            "deeplink" -> {
                val app = RuntimeEnvironment.getApplication()
                // setPackage limits resolution to the app's own activities, and CATEGORY_BROWSABLE
                // makes the intent a link followed from a browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(rest)).setPackage(app.packageName)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                val info = app.packageManager.resolveActivity(intent, 0)
                    ?: fail("no activity of the manifest handles $rest")
                // The resolved class is set on the intent, as launch() loads the activity from its
                // component's class name.
                launch(intent.setClassName(app, info.activityInfo.name))
                "handled by ${info.activityInfo.name}; on screen: ${top()?.javaClass?.name}"
            }
            "widget" -> {
                val app = RuntimeEnvironment.getApplication()
                val provider = ComponentName(app, rest.ifEmpty { fail("widget needs an appwidget provider class") })
                val xml = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
                    .loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
                    ?: fail("the manifest gives ${provider.className} no appwidget-provider")
                // Moves to the root element, whose configure attribute names the activity that
                // sets a new widget up.
                while (xml.eventType != XmlPullParser.START_TAG) xml.next()
                val configure = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
                val manager = AppWidgetManager.getInstance(app)
                // Checked before the new id is bound, so only the provider's first widget is
                // preceded by ACTION_APPWIDGET_ENABLED.
                val first = manager.getAppWidgetIds(provider).isEmpty()
                // The counter starts at 0, so the first widget placed gets id 1.
                val id = ++widgetIds
                shadowOf(manager).bindAppWidgetId(id, provider)
                if (first) widgetBroadcast(provider, AppWidgetManager.ACTION_APPWIDGET_ENABLED, id)
                // Without a configure activity the widget is updated and kept at once; with one,
                // the activity's result code decides in close(), through the widgets map.
                if (configure == null) {
                    widgetBroadcast(provider, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
                    settleAndFollow()
                    placed(provider, id, Activity.RESULT_OK)
                    "bound widget $id to ${provider.className}"
                } else {
                    val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClassName(app, configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                    @Suppress("UNCHECKED_CAST")
                    widgets[push(Class.forName(configure) as Class<Activity>, intent).get()] = provider to id
                    settleAndFollow()
                    "bound widget $id to ${provider.className} and started $configure; on screen: ${top()?.javaClass?.name}"
                }
            }
            "click" -> {
                // A disabled match fails here, before any scrolling or touch.
                val found = enabled(find(rest))
                // The line tells the control as it was touched, not as the app left it after the click (a button it disables).
                val touched = describe(found)
                // A view below (or above) the fold is brought into view first, as a user scrolls to it before tapping.
                if (found is View && found.requestRectangleOnScreen(GraphicsRect(0, 0, found.width, found.height), true)) settle()
                // Fails for a control of 0 px, one off the screen, or one covered at its centre.
                reach(found)
                when (found) {
                    is View -> if (!Windows.clickItem(found) && !found.performClick() && found !is CompoundButton) fail("${describe(found)} has no click listener")
                    is SemanticsNode -> found.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: tap(found)
                    is Drawn -> if (!found.host.accessibilityNodeProvider.performAction(found.id, AccessibilityNodeInfo.ACTION_CLICK, null)) {
                        fail("${describe(found)} can't be picked")
                    }
                }
                settleAndFollow()
                "clicked $touched found by $rest; on screen: ${top()?.javaClass?.name}"
            }
            "type" -> {
                // A quoted value ends at its second quote: type text="Your name" Ann gives the
                // selector text="Your name" and the text Ann, while type tag=search-bar Utrecht
                // splits at the first space.
                val end = if (rest.substringAfter('=', "").startsWith('"')) rest.indexOf('"', rest.indexOf('"') + 1) + 1 else 0
                val selector = if (end > 0) rest.substring(0, end) else rest.substringBefore(' ')
                val text = rest.substring(selector.length).trim()
                val found = enabled(find(selector))
                reach(found)
                when (found) {
                    is EditText -> { focus(found); found.setText(text) }
                    is View -> fail("${describe(found)} is not a text field")
                    is SemanticsNode -> {
                        // Focus is asked for first where the node offers it; a node without
                        // SetText fails the step.
                        found.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                        found.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
                            ?: fail("node ${describe(found)} takes no text")
                    }
                }
                settleAndFollow()
                "typed \"$text\" into ${describe(found)}"
            }
            "back" -> {
                val activity = top() ?: fail("no activity on screen")
                // windows() lists the topmost first, so a dialog, sheet or menu over the activity
                // takes the back press instead of the activity.
                val over = windows().first().takeIf { it !== activity.window.decorView }
                val window = over?.let { "the window ${Windows.name(it)} over " }.orEmpty()
                if (over != null) Windows.back(over)
                else if (activity is ComponentActivity) activity.onBackPressedDispatcher.onBackPressed() else @Suppress("DEPRECATION") activity.onBackPressed()
                settleAndFollow()
                "pressed back on $window${activity.javaClass.name}; on screen: ${top()?.javaClass?.name ?: "nothing"}"
            }
            "settle" -> {
                settleAndFollow()
                // Work.run is handed settleAndFollow, and each line it returns is printed as a
                // work: line.
                val ran = Work.run(RuntimeEnvironment.getApplication(), ::settleAndFollow)
                "settled; on screen: ${top()?.javaClass?.name}" + ran.joinToString("") { "\n  work: $it" }
            }
            "screenshot" -> {
                val root = top()?.window?.decorView ?: fail("no activity on screen")
                // A bitmap needs a positive width and height, so a window not yet laid out fails
                // the step.
                if (root.width == 0 || root.height == 0) fail("the screen has no size")
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                Windows.draw(Canvas(bitmap), root, Windows.over(root))
                // An empty argument writes start.png; a relative path lands under baseDir.
                val file = File(rest.ifEmpty { "start.png" }).let { if (it.isAbsolute) it else File(baseDir, it.path) }
                file.absoluteFile.parentFile?.mkdirs()
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                "wrote ${file.path} (${root.width}x${root.height}) of ${top()?.javaClass?.name}"
            }
            "permissions" -> {
                // Set by settleAndFollow when the app asked for a permission that no step has
                // answered yet.
                val (activity, asked) = asking ?: fail("the app asks for no permission")
                val allow = when (rest) { "allow" -> true; "deny" -> false; else -> fail("permissions takes allow or deny") }
                // Cleared before answering, so a second permissions step fails until the app asks
                // again.
                asking = null
                val did = answer(activity, asked, allow)
                settleAndFollow()
                "$did; on screen: ${top()?.javaClass?.name}"
            }
            "tree" -> {
                val out = StringBuilder()
                // The controls without words that a touch reaches are numbered as the selector unnamed=N counts them.
                val reached = Windows.reachable(windows())
                var unnamed = 0
                // The counter runs across all windows in print order, and only reached windows
                // number their controls, so unnamed=N picks the Nth number printed here.
                windows().forEach { root -> printTree(root, 0, out) { if (root in reached && unnamed(it)) " unnamed=${++unnamed}" else "" } }
                "${top()?.javaClass?.name}:\n$out".trimEnd()
            }
            else -> fail("unknown step '$word'")
        }
    }

    /** An extra of the open step: key=value gives a string, key:int=, key:long= and key:bool= give those types. */
    private fun extra(intent: Intent, key: String, value: String) {
        // Example: key count:int gives the name count and the type int; a key without a colon
        // gives the type string.
        val name = key.substringBefore(':')
        // toInt and toLong throw on text that is not a number, and toBooleanStrict takes only true
        // or false, so a bad value fails the step.
        when (key.substringAfter(':', "string")) {
            "string" -> intent.putExtra(name, value)
            "int" -> intent.putExtra(name, value.toInt())
            "long" -> intent.putExtra(name, value.toLong())
            "bool" -> intent.putExtra(name, value.toBooleanStrict())
            else -> fail("extra $key: the type is not int, long or bool")
        }
    }

    /**
     * Null when the stack is empty; the activity returned may already be finishing.
     */
    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component?.className ?: fail("intent names no activity")) as Class<Activity>
        push(cls, intent)
        settleAndFollow()
    }

    /** The activity on top is paused, then stopped once the new one covers it, as a phone's activity manager does. */
    private fun push(cls: Class<Activity>, intent: Intent): ActivityController<Activity> {
        // An activity already stopped, such as one that the browser covered, is neither paused nor
        // stopped again.
        val below = stack.lastOrNull()?.takeIf { it.get() !in stopped }
        below?.pause()
        // The new activity may have finished in onCreate; it is pushed all the same, and the next
        // settleAndFollow closes it.
        val controller = show(cls, intent)
        // Only the first activity of the task is its root, as on a phone.
        if (stack.any { !it.get().isFinishing }) shadowOf(controller.get()).setIsTaskRoot(false)
        stack.addLast(controller)
        // The covered one is stopped only once the new one is visible, and recorded so that
        // close() restarts it when it is on top again.
        below?.stop()?.also { stopped.add(it.get()) }
        return controller
    }

    /**
     * The task's flags as a phone's activity manager takes them: FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK finishes the whole
     * task; FLAG_ACTIVITY_CLEAR_TOP, when an activity of [cls] is in the task, finishes those above it, and that one gets
     * the intent if it is single top, else finishes too so that a new one starts. Whether the intent went to the one there.
     */
    private fun clearTop(cls: Class<Activity>, intent: Intent): Boolean {
        val flags = intent.flags
        // The whole task finishes, and the false returned below lets a new instance be pushed;
        // settleAndFollow closes the finished ones.
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) stack.forEach { it.get().finish() }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) return false
        // The topmost live instance of the class; without one the flag changes nothing.
        val there = stack.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing } ?: return false
        // Everything pushed after that instance, oldest first.
        val above = stack.takeLastWhile { it !== there }
        above.forEach { it.get().finish() }
        val singleTop = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 ||
            RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        // Example: CLEAR_TOP without SINGLE_TOP on a standard activity finishes that instance too
        // and returns false, so a fresh one is pushed above the finishing ones.
        if (!singleTop) return false.also { there.get().finish() }
        // Closed top first, so each is the top when it closes, and the last of them restarts and
        // resumes the instance below.
        above.asReversed().forEach(::close)
        // The instance that stayed gets the new intent after it was resumed.
        there.newIntent(intent)
        println("  ${cls.name} got the intent")
        return true
    }

    /** Activities that one above them covers: paused and stopped until they are on top again. */
    private val stopped = HashSet<Activity>()

    /**
     * An activity that finishes in onCreate is never shown, as on a phone (a splash screen kept on screen until
     * then would otherwise be drawn again and again).
     */
    private fun show(cls: Class<Activity>, intent: Intent): ActivityController<Activity> {
        // Only created here; the rest of the lifecycle runs when the activity did not finish
        // during onCreate.
        val controller = Robolectric.buildActivity(cls, intent).create()
        return if (controller.get().isFinishing) controller else controller.start().postCreate(null).resume().visible()
    }

    /**
     * The host's activity manager: starts what the activity on top asked for, and closes what
     * finished, handing its result back to the one below.
     */
    private fun settleAndFollow() {
        // At most MAX_HOPS passes: a pass that acted goes round again and a pass with nothing left
        // returns, so twenty busy passes end without a word.
        repeat(MAX_HOPS) {
            settle()
            startServices()
            tellToasts()
            // A delivered push message gets a pass of its own, so its effects settle before
            // activities are followed.
            if (PlayServices.run(RuntimeEnvironment.getApplication())) return@repeat
            appLanguage()
            val activity = top() ?: return
            // A pending relaunch of the top activity runs before its starts are read, which the
            // next pass reads from the new instance.
            if (relaunch.remove(activity)) {
                recreate(stack.last())
                return@repeat
            }
            // A loaded page may start activities or finish its own, which the next pass takes up.
            if (Browser.loadWebViews(windows())) return@repeat
            // Started together (startActivities) they are taken newest first; they open oldest first.
            val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().asReversed()
            // Finished activities below the top are closed now; the top is closed only when it
            // asked for nothing.
            stack.filter { it.get().isFinishing && it.get() !== activity }.forEach(::close)
            when {
                asked.isNotEmpty() -> asked.forEach { next ->
                    val app = RuntimeEnvironment.getApplication()
                    // A named component is used as it stands; any other intent is resolved among
                    // the app's activities.
                    val target = next.intent.component?.className
                        ?: app.packageManager.resolveActivity(next.intent, 0)?.activityInfo?.name
                    if (target == null) {
                        println("  ${activity.javaClass.name} asked for ${next.intent}; no activity of the app handles it")
                        // The system's permission request finds no activity of the app; it waits
                        // for a permissions step or, as below, is answered at once.
                        if (next.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                            val names = next.intent.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
                            // As on a phone, a permission refused twice is not asked again: the system answers at once.
                            if (names.all { refused.getOrDefault(it, 0) >= 2 }) println("  the system ${answer(activity, next, false)} at once, without a dialog: refused twice before")
                            else asking = activity to next
                        }
                        // Browser.view gives an intent only when a redirect leads back into the
                        // app; otherwise the app stays as it is.
                        Browser.view(next.intent)?.let { back ->
                            // The browser covers the app while the traveller is on its page: the activity is stopped and time passes.
                            stack.last().takeIf { it.get() !in stopped }?.let { it.pause().stop(); stopped.add(it.get()) }
                            // Real seconds pass while the main looper's clock moves on by the
                            // same, as time passes while the page is on screen.
                            repeat(BROWSING_SECONDS) { Thread.sleep(1_000); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
                            // startActivity goes through startActivityForResult with request code
                            // -1, so the next pass follows it like any other start.
                            activity.startActivity(back)
                        }
                    } else {
                        println("  ${activity.javaClass.name} started $target")
                        @Suppress("UNCHECKED_CAST")
                        val cls = Class.forName(target) as Class<Activity>
                        val intent = Intent(next.intent).setClassName(app, target)
                        // The intent went to an instance already in the task, so nothing new is
                        // pushed.
                        if (clearTop(cls, intent)) return@forEach
                        val controller = push(cls, intent)
                        // Only starts with a request code of 0 or more get a result back, which
                        // close() delivers.
                        if (next.requestCode >= 0) results[controller.get()] = Pair(activity, next.intent)
                    }
                }
                // A finishing top that started nothing is closed, and the next pass looks at the
                // activity below.
                activity.isFinishing -> close(stack.last())
                else -> return
            }
        }
    }

    /** Services the app started run as they would on a phone: created, then handed their intent. */
    private fun startServices() {
        val app = RuntimeEnvironment.getApplication()
        // Drains every queued service start, including those that services started here queue in
        // turn.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val target = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name
            if (target == null) {
                // A start that no service of the app handles is reported and skipped.
                println("  the app asked for service $intent; no service of the app handles it")
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(target) as Class<Service>
            // Each service is created and handed its intent with start ids 1, 2, 3 and so on,
            // counted over the whole start.
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, services.size + 1).get())
            println("  started service $target")
            settle()
        }
    }

    /**
     * Every service started so far, held for the rest of the start; its size gives the next start
     * id.
     */
    private val services = ArrayList<Service>()

    /** The toasts that the app shows, told as they appear over the screen: `toast: "<text>"`. */
    private fun tellToasts() {
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        // Only toasts added since the last call are printed; the text is read from the private
        // text field of each toast's shadow.
        shown.drop(toldToasts).forEach { println("  toast: \"${toastText.get(Shadow.extract(it))}\"") }
        toldToasts = shown.size
    }

    /**
     * How many entries of the shown toasts were already printed.
     */
    private var toldToasts = 0
    private val toastText = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }

    /**
     * Closes a finished activity as a phone does: it is paused; the one below it, if it was on top, is started again,
     * receives its result and is resumed; then the finished one is stopped and destroyed.
     */
    private fun close(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        // Example: closing B on top of a stopped, live A makes A the one to restart; closing
        // anything but the top, or when A is finishing, resumes nothing.
        val below = stack.takeIf { it.lastOrNull() === controller }?.getOrNull(stack.size - 2)
            ?.takeIf { it.get() in stopped && !it.get().isFinishing }
        stack.remove(controller)
        // A stopped activity was already paused when it was covered.
        if (activity !in stopped) controller.pause()
        // A pending relaunch of the finishing activity is dropped.
        relaunch.remove(activity)
        // A pending relaunch of the one below runs first, so the new instance is the one
        // restarted.
        below?.also { if (relaunch.remove(it.get())) recreate(it) }?.restart()
        // A configure activity's finish keeps or deletes its widget by its result code.
        widgets.remove(activity)?.let { (provider, id) -> placed(provider, id, shadowOf(activity).resultCode) }
        results.remove(activity)?.let { (caller, request) ->
            if (stack.any { it.get() === caller }) {
                shadowOf(caller).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
        }
        // Resumed after its result, so onActivityResult runs before onResume.
        below?.resume()?.also { stopped.remove(it.get()) }
        if (activity !in stopped) controller.stop()
        controller.destroy()
        // Removed last, as the lifecycle calls above read it.
        stopped.remove(activity)
        println("  finished ${activity.javaClass.name}" + (below?.let { "; ${it.get().javaClass.name} resumed" } ?: ""))
    }

    /**
     * Maps a started activity to the caller that asked for its result and the intent it asked
     * with, which receiveResult matches to the pending request.
     */
    private val results = HashMap<Activity, Pair<Activity, Intent>>()

    /**
     * A configuration change (the theme, the language) relaunches the activity as a phone does: a new instance with the
     * saved state and view models of the old one, drawn at once; it takes the old one's place in what the start keeps.
     */
    private fun recreate(controller: ActivityController<out Activity>) {
        // As on a phone, the relaunch comes after the work that the main thread has pending (a sheet that closes first).
        settle()
        val old = controller.get()
        // Unpaused only for the relaunch so the new instance draws its first frame; the finally
        // pauses it again even when recreate throws.
        ShadowChoreographer.setPaused(false)
        try {
            controller.recreate()
        } finally {
            ShadowChoreographer.setPaused(true)
        }
        val new = controller.get()
        // The new instance is task root only when it is the stack's first.
        if (stack.first() !== controller) shadowOf(new).setIsTaskRoot(false)
        // Every map keyed by the old instance moves to the new one, and results that callers were
        // waiting for from or on the old one now concern the new one.
        if (stopped.remove(old)) stopped.add(new)
        results.remove(old)?.let { results[new] = it }
        results.replaceAll { _, (caller, intent) -> Pair(if (caller === old) new else caller, intent) }
        widgets.remove(old)?.let { widgets[new] = it }
        // Clears the pending relaunch that led here.
        relaunch.remove(old)
        println("  recreated ${new.javaClass.name}")
    }

    /**
     * The app's own language (AppCompat hands it to the system's locale manager on this SDK) is the system's to apply, as
     * on a phone: the app's configuration takes its language and every activity is relaunched, the one on top at once.
     */
    private fun appLanguage() {
        val app = RuntimeEnvironment.getApplication()
        // With no language of its own, the app has nothing to apply.
        val language = app.getSystemService(LocaleManager::class.java).applicationLocales[0]?.language ?: return
        // Once applied, the configuration has the language, so each change is applied only once.
        if (language == app.resources.configuration.locales[0].language) return
        // The + prefix adds the language qualifier to the current configuration instead of
        // replacing it.
        RuntimeEnvironment.setQualifiers("+$language")
        // Every activity is marked: settleAndFollow relaunches the top at once, and close()
        // relaunches each other one as it comes back on top.
        stack.forEach { relaunch.add(it.get()) }
        println("  the app's language is now $language")
    }

    /**
     * The phone's side of Activity.recreate (AppCompat asks it of every activity when the theme changes): the activity on
     * top is relaunched at once, one below it when it comes back.
     */
    @Implements(Activity::class)
    class Relaunch : ShadowActivity() {
        @Implementation
        override fun recreate() {
            // Only recorded; the relaunch runs from settleAndFollow or close(), after the main
            // thread's pending work.
            relaunch.add(realActivity)
        }
    }

    /** The system's permission dialog that the app opened last and the step `permissions` has not answered. */
    private var asking: Pair<Activity, ShadowActivity.IntentForResult>? = null

    /** How often each permission was refused since it was last granted. */
    private val refused = HashMap<String, Int>()

    /**
     * Answers the app's permission request as the system does: the app's permissions are granted or denied (one refused
     * twice stays denied), and after a first refusal the app may explain and ask again, not after a second. What it did.
     */
    private fun answer(activity: Activity, asked: ShadowActivity.IntentForResult, allow: Boolean): String {
        val names = asked.intent.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
        // Example: allow on a permission refused twice gives false, so it stays denied even though
        // the step said allow.
        val results = names.map { allow && refused.getOrDefault(it, 0) < 2 }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        names.zip(results).forEach { (name, granted) ->
            if (granted) app.grantPermissions(name) else app.denyPermissions(name)
            refused[name] = if (granted) 0 else refused.getOrDefault(name, 0) + 1
            // The rationale flag is true only right after a first refusal.
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(name, refused[name] == 1)
        }
        // The system's dialog returns its answer as an activity result, which ends the activity's pending request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra(PERMISSION_NAMES, names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()))
        // The text says what the step asked for, allow or deny, even where a permission refused
        // twice stayed denied.
        return "${if (allow) "allowed" else "denied"} ${names.joinToString()} to ${activity.javaClass.name}"
    }

    /** The home screen's part: widgets being configured (by their configure activity) and the last widget id given. */
    private val widgets = HashMap<Activity, Pair<ComponentName, Int>>()
    /**
     * The last id given; ids are never reused.
     */
    private var widgetIds = 0

    /** The system's broadcast of [action] for widget [id] to its provider, as the manifest declares it. */
    private fun widgetBroadcast(provider: ComponentName, action: String, id: Int) {
        // A new receiver instance for each broadcast, whose onReceive is called directly.
        val receiver = Class.forName(provider.className).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(
            RuntimeEnvironment.getApplication(),
            Intent(action).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        )
    }

    /** The launcher keeps a widget whose configuration ended with RESULT_OK, showing what the app drew, and deletes it otherwise. */
    private fun placed(provider: ComponentName, id: Int, resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled configuration deletes the widget through its provider.
            widgetBroadcast(provider, AppWidgetManager.ACTION_APPWIDGET_DELETED, id)
            println("  the launcher deleted widget $id: its configuration was cancelled")
            return
        }
        val texts = ArrayList<String>()
        fun collectTexts(view: View?) {
            // getViewFor may give null, which stops here since null is not VISIBLE; views that are
            // not visible are skipped with all they hold.
            if (view?.visibility != View.VISIBLE) return
            (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { texts.add("\"$it\"") }
            if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it)) }
        }
        // Texts are gathered depth first from the view that the app last gave for the widget.
        collectTexts(shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id))
        println("  the launcher placed widget $id of ${provider.className}; it shows ${texts.joinToString().ifEmpty { "nothing yet" }}")
    }

    /**
     * Lets the main looper and the app's background work settle: the looper as below, then the app's threads until they
     * are done (an answer fetched, a query run, a widget drawn), then the looper again with what they handed it, until
     * both are quiet; background work that does not end holds the step for Background.WAIT_MS at most.
     */
    private fun settle() {
        // One deadline for the whole settle, not for each pass: work that keeps running ends the
        // loop after WAIT_MS in total.
        val until = System.currentTimeMillis() + Background.WAIT_MS
        // The looper gets another pass whenever a background thread ran, since it may have posted
        // work to the main thread.
        do settleLooper() while (Background.await(until))
    }

    /**
     * Lets the main looper settle. The choreographer is paused for the start, so the clock moves on
     * here, a frame at a time while one is asked for: an animation that ends runs to its end, and one that never does
     * (a loader, the order being processed) holds the step for SETTLE_MS at most. While the step waits, the clock moves
     * on as much as a phone's would, and work due within DUE_MS (a debounce, a short delay) is waited for.
     */
    private fun settleLooper() {
        var quiet = 0
        // Each call has its own SETTLE_MS of real time.
        val deadline = System.currentTimeMillis() + SETTLE_MS
        // Three quiet passes in a row end the wait.
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            looper.idle()
            // A pending frame, or a Compose root that needed layout, means a frame is run and the
            // quiet count starts over.
            if (frameScheduled.getBoolean(Choreographer.getInstance()) || layoutCompose()) {
                val animating = animating()
                // Moves the looper clock on by one frame delay, which runs the pending frame.
                looper.idleFor(ShadowChoreographer.getFrameDelay())
                // Drawn only when an animation callback was queued before the frame ran.
                if (animating) drawFrame()
                quiet = 0
                continue
            }
            // Real time and looper time both move on by 50 ms, giving background threads time and
            // letting short delays fall due.
            Thread.sleep(WAIT_MS)
            looper.idleFor(WAIT_MS, TimeUnit.MILLISECONDS)
            // Example: a 300 ms debounce is due within DUE_MS, so quiet stays 0 while each 50 ms
            // pass brings it nearer until it runs; a 2 s delay is not due, and three idle passes
            // end the wait without it.
            val due = dueSoon()
            quiet = if (looper.isIdle && !due) quiet + 1 else 0
        }
    }

    /**
     * Whether a task of the main looper falls due within DUE_MS; a text cursor's blink, which a focused field repeats
     * for as long as it has the focus, is not work to wait for.
     */
    private fun dueSoon(): Boolean {
        val queue = Looper.getMainLooper().queue
        // MessageQueue guards its list with its own monitor, so the list is walked holding the
        // same lock.
        val due = synchronized(queue) {
            // The list is ordered by when, so the first message that counts is the next due;
            // messages without a target are sync barriers and are skipped.
            generateSequence(messages.get(queue) as Message?) { next.get(it) as Message? }
                .firstOrNull { it.target != null && it.callback?.javaClass?.name != "android.widget.Editor\$Blink" }?.`when`
        }
        // An overdue message counts too, as its difference is negative.
        return due != null && due - SystemClock.uptimeMillis() <= DUE_MS
    }

    private val messages = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
    private val next = Message::class.java.getDeclaredField("next").apply { isAccessible = true }

    /**
     * A phone's frame draws the windows after their layout; what moves on only while drawn (a pager turning to its next
     * page, a scroller's fling) moves on here too: the windows are drawn into a picture that nothing shows.
     */
    private fun drawFrame() {
        // With no activity on screen nothing is drawn.
        val top = top()?.window?.decorView ?: return
        (Windows.over(top) + top).filter { it.width > 0 && it.height > 0 }.forEach { root ->
            Picture().apply { root.draw(beginRecording(root.width, root.height)); endRecording() }
        }
    }

    /**
     * Whether the next frame animates (an animator, a scroller's fling, a Compose frame): only then does drawing it move
     * anything on. A frame that only lays out and draws is not drawn here, so a view that asks for one more each time it
     * is drawn (the departures list) does not hold the step for SETTLE_MS.
     */
    private fun animating(): Boolean {
        // Choreographer keeps one callback queue per callback type; CALLBACK_ANIMATION mirrors the
        // platform's animation constant, and a non-null head means an animation callback is
        // waiting.
        val queue = (callbackQueues.get(Choreographer.getInstance()) as Array<*>)[CALLBACK_ANIMATION] ?: return false
        return queueHead.get(queue) != null
    }

    private val callbackQueues = Choreographer::class.java.getDeclaredField("mCallbackQueues").apply { isAccessible = true }
    private val queueHead = Class.forName("android.view.Choreographer\$CallbackQueue").getDeclaredField("mHead").apply { isAccessible = true }

    /**
     * Compose lays out what changed (a list's new rows) when it is drawn, which the host does not do; a Compose root that
     * waits for a layout is laid out here, as a phone's next frame would. Whether one was.
     */
    private fun layoutCompose(): Boolean {
        val roots = ArrayList<ViewRootForTest>()
        // Compose roots are sought in the top activity's window and the windows over it.
        val top = top()?.window?.decorView ?: return false
        (Windows.over(top) + top).forEach { root ->
            collect(root) { if (it is ViewRootForTest && it.hasPendingMeasureOrLayout) roots.add(it) }
        }
        // Laid out only after all are collected, so one layout cannot change the walk.
        roots.forEach { it.measureAndLayoutForTest() }
        return roots.isNotEmpty()
    }

    /** Whether the choreographer waits for a frame: a layout, a drawing or an animation step. */
    private val frameScheduled = Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }

    private fun find(selector: String): Any {
        val name = selector.substringBefore('=')
        val key = name.substringBefore('[')
        // text[2]=.. (or id, desc, tag) counts those that the selector answers, as field= and unnamed= count theirs.
        val count = name.removePrefix("$key[").removeSuffix("]").toIntOrNull()?.takeIf { name == "$key[$it]" && it > 0 }
        val value = selector.substringAfter('=', "").removeSurrounding("\"")
        // The value must not be empty and the key must be known; an index is allowed only with
        // text, id, desc and tag.
        if (value.isEmpty() || key !in setOf("text", "id", "desc", "tag", "field", "unnamed") ||
            (name != key && (count == null || key in setOf("field", "unnamed")))) {
            fail("selector '$selector' is not text=, id=, desc=, tag= (text[2]= for the 2nd), field= or unnamed=")
        }
        if (key == "field") {
            val fields = ArrayList<Any>()
            Windows.reachable(windows()).forEach { root -> collect(root) { if (it is EditText || (it is SemanticsNode && SemanticsActions.SetText in it.config)) fields.add(it) } }
            // field=N counts from 1 in window order; a value that is not a number gives index -1
            // and fails.
            return fields.getOrNull((value.toIntOrNull() ?: 0) - 1) ?: fail("no text field $value on screen (${fields.size} shown)")
        }
        // The clickables without words are counted again after each scroll, as tree numbers those then on screen.
        val shown = if (key == "unnamed") unnamedControls().size else if (count != null) answers(key, value).size else 0
        // A function, not a value, so each call sees the screen as the latest scroll left it.
        val look = {
            if (key == "unnamed") unnamedControls().getOrNull((value.toIntOrNull() ?: 0) - 1)
            else if (count != null) answers(key, value).getOrNull(count - 1) else lookUp(key, value)
        }
        look()?.let { return it }
        // Only the topmost windows take a touch, as on a phone: a dialog's, sheet's or menu's covers all below it.
        val reached = Windows.reachable(windows())
        // Example: a button that only a dialog covers fails at once, naming the dialog's window,
        // instead of scrolling.
        if (key != "unnamed" && shown == 0 && lookUp(key, value, windows() - reached.toSet()) != null) {
            fail("$selector is only under the window ${Windows.name(reached.last())}, which takes the touch")
        }
        // What is below (or above) the fold, then beside it in a horizontal list, is scrolled to, as a user would, a list at a time.
        for (horizontal in booleanArrayOf(false, true)) for (direction in intArrayOf(1, -1)) {
            var scrolls = 0
            // Each scroll settles before the next look, so rows that load or compose after it
            // count.
            while (scrolls++ < MAX_SCROLLS && scroll(direction, horizontal)) {
                settle()
                look()?.let { println("  scrolled to $selector"); return it }
            }
        }
        if (key == "unnamed") fail("no control unnamed=$value on screen ($shown shown)")
        if (count != null) fail("no control $selector on screen ($shown with $key=$value)")
        fail("nothing on screen with $selector")
    }

    /** The clickables without words that a touch reaches, as tree numbers them. */
    private fun unnamedControls(): List<Any> {
        val controls = ArrayList<Any>()
        // Merged nodes, as tree prints them, so the Nth here is the Nth number that tree shows.
        Windows.reachable(windows()).forEach { root -> collect(root, merged = true) { if (unnamed(it)) controls.add(it) } }
        return controls
    }

    /** The first view or Compose node that [key] and [value] select in [roots] (those a touch reaches), as a finger clicks it. */
    private fun lookUp(key: String, value: String, roots: List<View> = Windows.reachable(windows())): Any? =
        found(key, value, roots).firstNotNullOfOrNull { it.firstOrNull() }

    /**
     * The views and Compose nodes that [key] and [value] select where a touch reaches, each once and in the order that tree
     * prints them: those whose whole text (or description) is the value, else those whose text holds it.
     */
    private fun answers(key: String, value: String): List<Any> {
        val roots = Windows.reachable(windows())
        // Parts of texts are used only when there is no whole hit and no merged row.
        val (hits, merged, within, mergedWithin) = found(key, value, roots)
        val order = HashMap<Any, Int>()
        // Positions in print order, keyed so that a node met twice keeps its first position.
        roots.forEach { root -> collect(root) { order.putIfAbsent(same(it), order.size) } }
        // A drawn part sorts by its host view's position, and distinctBy keeps the first of each
        // same item.
        return (hits + merged).ifEmpty { within + mergedWithin }.distinctBy(::same).sortedBy { order[same((it as? Drawn)?.host ?: it)] }
    }

    /** A Compose node, merged or not, by its window and id; a part that a view draws by the view and its id. */
    private fun same(item: Any): Any = when (item) {
        is SemanticsNode -> item.root to item.id
        is Drawn -> item.host to item.id
        else -> item
    }

    /** What [key] and [value] select in [roots], in the order of preference: whole hits, merged rows, then parts of each. */
    private fun found(key: String, value: String, roots: List<View>): List<List<Any>> {
        val hits = ArrayList<Any>()
        val within = ArrayList<Any>()
        // Views match exactly on text, id name, description or tag; Compose nodes match when their
        // text or description holds the value, and never by id.
        roots.forEach { root -> collect(root) { item ->
            val matches = when (item) {
                is View -> when (key) {
                    "text" -> (item as? TextView)?.text?.toString() == value
                    "id" -> idName(item) == value
                    "desc" -> item.contentDescription?.toString() == value
                    else -> item.tag?.toString() == value
                }
                is SemanticsNode -> when (key) {
                    "text" -> nodeText(item).contains(value)
                    "id" -> false
                    "desc" -> item.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(value) == true
                    else -> item.config.getOrNull(SemanticsProperties.TestTag) == value
                }
                else -> false
            }
            // A node whose whole text is the value comes before one whose text only holds it (a date picker's day 20, not
            // its header's year 2026).
            if (matches) (if (item is SemanticsNode && key == "text" && nodeText(item) != value) within else hits).add(clickTarget(item))
            // The parts a view draws itself count only as exact hits of their text or description.
            if (item is View && key in setOf("text", "desc")) {
                hits.addAll(drawn(item).filter { (if (key == "text") it.node.text else it.node.contentDescription)?.toString() == value })
            }
        } }
        // A row that tree prints as its merged node, its children's texts (or descriptions) joined, is found by that
        // whole text (or description) too, and by part of its text after every whole-text hit.
        val merged = ArrayList<Any>()
        val mergedWithin = ArrayList<Any>()
        // Only text and desc look at merged rows; a merged description is its parts joined with ",
        // ".
        if (key in setOf("text", "desc")) roots.forEach { root -> collect(root, merged = true) { item ->
            if (item !is SemanticsNode) return@collect
            if (key == "desc") {
                if (item.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == value) merged.add(clickTarget(item))
            } else if (nodeText(item) == value) merged.add(clickTarget(item))
            else if (nodeText(item).contains(value)) mergedWithin.add(clickTarget(item))
        } }
        // The four lists in order of preference, as lookUp and answers read them.
        return listOf(hits, merged, within, mergedWithin)
    }

    /** A part that a view draws itself and offers to accessibility as a virtual view: a platform date picker's day. */
    private class Drawn(val host: View, val id: Int, val node: AccessibilityNodeInfo)

    /**
     * The parts on screen that [view] draws itself, as its accessibility provider tells them (a Compose root's are its
     * nodes); a tap on one is the provider's click, as the view's own touch handling does.
     */
    private fun drawn(view: View): List<Drawn> {
        /**
         * Compose roots are left out, as their nodes come through semantics; a view without a
         * provider draws no parts.
         */
        val provider = view.takeIf { it !is ViewRootForTest }?.accessibilityNodeProvider ?: return emptyList()
        /**
         * The host's own node must be visible to the user for any of its parts to count.
         */
        val host = provider.createAccessibilityNodeInfo(View.NO_ID)?.takeIf { it.isVisibleToUser } ?: return emptyList()
        /**
         * Each child's source node id carries its virtual id, taken out here to build that part's
         * node.
         */
        return (0 until host.childCount).map { AccessibilityNodeInfo.getVirtualDescendantId(host.getChild(it).sourceNodeId) }
            .mapNotNull { id -> provider.createAccessibilityNodeInfo(id)?.takeIf { it.isVisibleToUser }?.let { Drawn(view, id, it) } }
    }

    /**
     * A finger on a text field gives its window the focus and the field the focus in touch mode, before the keyboard
     * types: a field that suggests (an AutoCompleteTextView) lists its suggestions only so.
     */
    private fun focus(field: View) {
        // rootView.parent is the window's ViewRootImpl, whose shadow delivers the window focus a
        // touch would give.
        if (!field.hasWindowFocus()) Shadow.extract<ShadowViewRootImpl>(field.rootView.parent).callWindowFocusChanged(true)
        field.requestFocusFromTouch()
        // Settled so focus listeners and suggestions run before the text is set.
        settle()
    }

    /**
     * Scrolls the first list on screen that can go further [direction] (1 down, -1 up) by most of its height, or when
     * [horizontal] (1 right, -1 left) by most of its width; a Compose list through its own scroll action.
     */
    private fun scroll(direction: Int, horizontal: Boolean): Boolean {
        val lists = ArrayList<Any>()
        // Lists are taken in the order collect visits them, so the outermost scrollable of the
        // topmost window goes first.
        Windows.reachable(windows()).forEach { root -> collect(root) { item ->
            val can = when (item) {
                // A Compose host answers from where the last touch was; its lists scroll through their own scroll action.
                is View -> item !is ViewRootForTest && if (horizontal) item.canScrollHorizontally(direction) else item.canScrollVertically(direction)
                is SemanticsNode -> SemanticsActions.ScrollBy in item.config &&
                    item.config.getOrNull(if (horizontal) SemanticsProperties.HorizontalScrollAxisRange else SemanticsProperties.VerticalScrollAxisRange)
                        ?.let { if (direction > 0) it.value() < it.maxValue() else it.value() > 0f } == true
                else -> false
            }
            if (can) lists.add(item)
        } }
        // Example: a vertical list 800 px high moves 600 px; an AbsListView through scrollListBy,
        // another view through scrollBy, a Compose list through ScrollBy, whose own answer is
        // returned.
        return when (val list = lists.firstOrNull()) {
            is AbsListView -> true.also { list.scrollListBy(direction * list.height * 3 / 4) }
            is View -> true.also { if (horizontal) list.scrollBy(direction * list.width * 3 / 4, 0) else list.scrollBy(0, direction * list.height * 3 / 4) }
            is SemanticsNode -> list.config[SemanticsActions.ScrollBy].action?.invoke(
                if (horizontal) direction * list.size.width * 0.75f else 0f, if (horizontal) 0f else direction * list.size.height * 0.75f) == true
            else -> false
        }
    }

    /** What is on screen, topmost first: the windows the app shows over it (dialogs, popups, menus), then the activity on top. */
    private fun windows(): List<View> {
        // Fails the step when no activity is on screen.
        val activity = top()?.window?.decorView ?: fail("no activity on screen")
        return Windows.over(activity).reversed() + activity
    }

    /** A text inside a button is clicked through the button, as a finger would. */
    private fun clickTarget(item: Any): Any = when (item) {
        is View -> generateSequence(item) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: item
        is SemanticsNode -> generateSequence(item) { it.parent }
            .firstOrNull { SemanticsActions.OnClick in it.config || SemanticsActions.SetText in it.config } ?: item
        else -> item
    }

    /** A node whose click is hidden from accessibility is tapped where it is drawn, as a finger would. */
    private fun tap(node: SemanticsNode) {
        // Scrolled first, so the node's bounds are on screen when the touch is made.
        scrollIntoView(node)
        val owner = ArrayList<View>()
        // The owner is the first Compose root whose unmerged tree holds a node of the same id.
        windows().forEach { root -> collect(root) { item ->
            if (item is ViewRootForTest && owner.isEmpty()) {
                nodes(item.semanticsOwner.unmergedRootSemanticsNode) { if (it is SemanticsNode && it.id == node.id) owner.add(item.view) }
            }
        } }
        val view = owner.firstOrNull() ?: fail("node ${describe(node)} is not clickable")
        // The centre in the root's coordinates, which the root view's touch dispatch takes.
        val center = node.boundsInRoot.center
        val time = android.os.SystemClock.uptimeMillis()
        // A down and an up at the same time and place, a tap with no movement.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
            val event = android.view.MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A node below (or above) the fold is scrolled into its list's view first, as a user does before tapping it. */
    private fun scrollIntoView(node: SemanticsNode) {
        // The nearest ancestor that scrolls; a node in no scrolling list stays where it is.
        val list = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return
        val (bounds, view) = Rect(node.positionInRoot, node.size.toSize()) to list.boundsInRoot
        // Already wholly inside the list's bounds: nothing to scroll.
        if (bounds.top >= view.top && bounds.bottom <= view.bottom) return
        // Example: a node centred at y 1500 in a list centred at y 700 scrolls the list by 800.
        list.config[SemanticsActions.ScrollBy].action?.invoke(0f, bounds.center.y - view.center.y)
        settle()
        println("  scrolled ${describe(node).ifEmpty { "node" }} into view")
    }

    /** The shown views and Compose nodes under [view], in the order that tree prints them; [merged] nodes as tree shows them. */
    private fun collect(view: View, merged: Boolean = false, visit: (Any) -> Unit) {
        // A view that is not shown is skipped with all it holds.
        if (!view.isShown) return
        visit(view)
        if (view is ViewRootForTest) {
            nodes(if (merged) view.semanticsOwner.rootSemanticsNode else view.semanticsOwner.unmergedRootSemanticsNode) {
                // Nodes wholly outside their window are skipped, as none of them is on the screen.
                if (it !is SemanticsNode || !offScreen(it)) visit(it)
            }
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), merged, visit) }
    }

    private fun nodes(node: SemanticsNode, visit: (Any) -> Unit) {
        visit(node)
        node.children.forEach { nodes(it, visit) }
    }

    private fun printTree(view: View, depth: Int, out: StringBuilder, mark: (Any) -> String) {
        if (!view.isShown) return
        // Positions are in the view's window, as tree prints them.
        val at = IntArray(2).also(view::getLocationInWindow)
        out.append("  ".repeat(depth + 1)).append(describe(view)).append(mark(view))
            .append(" at ${at[0]},${at[1]} ${view.width}x${view.height}").append('\n')
        if (view is ViewRootForTest) printNode(view.semanticsOwner.rootSemanticsNode, depth + 1, out, mark)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTree(view.getChildAt(it), depth + 1, out, mark) }
    }

    private fun printNode(node: SemanticsNode, depth: Int, out: StringBuilder, mark: (Any) -> String) {
        val line = if (offScreen(node)) "" else describe(node)
        // A node off screen, or with nothing to describe, prints no line, and its children keep
        // its depth.
        if (line.isNotEmpty()) out.append("  ".repeat(depth + 1)).append(line).append(mark(node))
            .append(" at ${node.positionInWindow.x.toInt()},${node.positionInWindow.y.toInt()} ${node.size.width}x${node.size.height}").append('\n')
        node.children.forEach { printNode(it, if (line.isEmpty()) depth else depth + 1, out, mark) }
    }

    /**
     * A finger reaches only what is drawn on the screen and not under another control: a control of 0 px, one wholly off
     * the screen (once its list has scrolled it into view) or one that another covers takes no touch, and the step fails.
     */
    private fun reach(item: Any) {
        val size = when (item) {
            is View -> item.width to item.height
            is SemanticsNode -> item.size.width to item.size.height
            else -> return
        }
        // Example: a button laid out at 0x48 fails here, naming its size.
        if (size.first == 0 || size.second == 0) fail("${describe(item)} is ${size.first}x${size.second} px: a touch can't reach it")
        if (item !is View) return
        val shown = GraphicsRect()
        // getGlobalVisibleRect is false when no part of the view is on the screen.
        if (!item.getGlobalVisibleRect(shown)) fail("${describe(item)} is off the screen: a touch can't reach it")
        // The touch goes to the centre of the visible part, handed down from the window's root.
        val hit = touched(item.rootView, shown.exactCenterX(), shown.exactCenterY())
        // The touch reaches the item when it lands on the item, on something inside it, or on its
        // direct parent.
        if (hit != null && generateSequence(hit) { it.parent as? View }.none { it === item } && hit !== item.parent) {
            fail("${describe(item)} is under ${describe(hit)}, which takes the touch")
        }
    }

    /** The view that a touch at [x], [y] of [view] goes to, as a window hands it down: the topmost child first. */
    private fun touched(view: View, x: Float, y: Float): View? {
        // A view that is not visible takes no touch, nor does anything it holds.
        if (view.visibility != View.VISIBLE) return null
        if (view is ViewGroup) {
            // sortedBy is stable, so among equal z the last child, drawn last, is tried first
            // after the reversal.
            for (child in (0 until view.childCount).map(view::getChildAt).sortedBy { it.z }.reversed()) {
                // Turns the point into the child's coordinates, taking the parent's scroll and the
                // child's translation into account.
                val childX = x + view.scrollX - child.left - child.translationX
                val childY = y + view.scrollY - child.top - child.translationY
                if (childX < 0 || childY < 0 || childX >= child.width || childY >= child.height) continue
                touched(child, childX, childY)?.let { return it }
            }
        }
        // The deepest clickable, long-clickable or list view under the point, or null when none
        // is.
        return view.takeIf { it.isClickable || it.isLongClickable || it is AbsListView }
    }

    /** Whether [node] lies wholly outside its own window (a sheet composed hidden below it), where a phone shows none of it. */
    private fun offScreen(node: SemanticsNode): Boolean {
        // A node whose root is not a Compose root counts as on screen.
        val window = (node.root as? ViewRootForTest)?.view?.rootView ?: return false
        return !Rect(node.positionInWindow, node.size.toSize()).overlaps(Rect(0f, 0f, window.width.toFloat(), window.height.toFloat()))
    }

    /** A disabled control takes no touch, as on a phone: the step fails and says so. */
    private fun enabled(item: Any): Any = item.also { if (disabled(it)) fail("${describe(it)}: a disabled control takes no touch") }

    private fun disabled(item: Any): Boolean = when (item) {
        is View -> !item.isEnabled
        is SemanticsNode -> SemanticsProperties.Disabled in item.config
        else -> false
    }

    /**
     * A clickable view or (merged) Compose node that no word selects: no text, description, tag or id name of its own or
     * of what it holds, and no text field (field=N counts those). The selector unnamed=N takes the Nth that tree numbers.
     */
    private fun unnamed(item: Any): Boolean = when (item) {
        is View -> item.hasOnClickListeners() && !words(item)
        is SemanticsNode -> SemanticsActions.OnClick in item.config && SemanticsActions.SetText !in item.config &&
            nodeText(item).isEmpty() && item.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().all { it.isEmpty() } &&
            item.config.getOrNull(SemanticsProperties.TestTag).isNullOrEmpty()
        else -> false
    }

    /**
     * A tag counts as a word only when it is a String, and any child with words names the whole
     * group.
     */
    private fun words(view: View): Boolean =
        !(view as? TextView)?.text.isNullOrEmpty() || !view.contentDescription.isNullOrEmpty() || view.tag is String ||
            idName(view) != null || (view is ViewGroup && (0 until view.childCount).any { words(view.getChildAt(it)) })

    private fun describe(item: Any): String = when (item) {
        is View -> buildString {
            append(item.javaClass.simpleName)
            idName(item)?.let { append(" id=").append(it) }
            (item as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { append(" text=\"").append(it).append('"') }
            item.contentDescription?.let { append(" desc=\"").append(it).append('"') }
            (item.tag as? String)?.let { append(" tag=").append(it) }
            if (item.hasOnClickListeners()) append(" clickable")
            if ((item as? Checkable)?.isChecked == true) append(" checked")
            if (disabled(item)) append(" disabled")
        }
        is SemanticsNode -> buildString {
            val config = item.config
            config.getOrNull(SemanticsProperties.TestTag)?.let { append(" tag=").append(it) }
            nodeText(item).takeIf { it.isNotEmpty() }?.let { append(" text=\"").append(it).append('"') }
            config.getOrNull(SemanticsProperties.ContentDescription)?.let { append(" desc=\"").append(it.joinToString()).append('"') }
            config.getOrNull(SemanticsProperties.StateDescription)?.let { append(" state=\"").append(it).append('"') }
            config.getOrNull(SemanticsProperties.Role)?.let { append(" role=").append(it) }
            if (SemanticsActions.OnClick in config) append(" clickable")
            if (config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On) append(" checked")
            if (config.getOrNull(SemanticsProperties.Selected) == true) append(" selected")
            if (SemanticsActions.SetText in config) append(" editable")
            if (disabled(item)) append(" disabled")
            // A node with nothing to print describes as the empty string, which printNode takes as
            // a node not to print.
            if (isNotEmpty()) insert(0, "node")
        }
        is Drawn -> "${item.host.javaClass.simpleName}'s \"${item.node.text}\" (${item.node.contentDescription})"
        else -> item.toString()
    }

    /**
     * EditableText wins over Text, whose non-empty parts are joined with spaces.
     */
    private fun nodeText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }?.filter { it.isNotEmpty() }?.joinToString(" ")).orEmpty()

    /**
     * A generated id has no entry name, so getResourceEntryName throws and null is returned.
     */
    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** Prints what the step did and found; a failing step prints why and ends the start. */
    private fun <T> step(name: String, body: () -> Pair<String, T>): T {
        try {
            // body() runs the step; its text is printed and its value returned.
            val (said, value) = body()
            println("[start] $name: $said")
            return value
        } catch (e: Throwable) {
            // The last cause of the chain, named in the message when it is not the thrown one.
            val root = generateSequence(e) { it.cause }.last()
            // Missing.explain comes first, so a failure caused by a class not in the build names
            // the class and its source.
            val why = Missing.explain(e) ?: if (e is StepFailure) e.message
                else "${e.javaClass.name}: ${e.message}" + if (root !== e) " (cause: ${root.javaClass.name}: ${root.message})" else ""
            println("[start] $name: FAILED: $why")
            // The stack trace is printed except for step failures, whose message says it all.
            if (e !is StepFailure) e.printStackTrace(System.out)
            // Rethrown as an AssertionError, so no later step runs and the run fails under the
            // step's name.
            throw AssertionError("start failed at $name: $why", e)
        }
    }

    private class StepFailure(message: String) : RuntimeException(message)

    /**
     * Returns Nothing, so it can end an elvis expression or a when branch.
     */
    private fun fail(message: String): Nothing = throw StepFailure(message)

    /** Runs the start only when the classes the manifest names for it are in the build. */
    class Host(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        /**
         * The sandbox's test environment, reached reflectively by installContentProviders.
         */
        private var environment: Any? = null
        private var zone: TimeZone? = null
        private var crash: Thread.UncaughtExceptionHandler? = null

        /**
         * The app's libraries set up process-wide state once a process, as on a phone (ML Kit's context, WorkManager), so
         * each class that starts the app gets a sandbox of its own: the sandbox follows the class loader configuration,
         * which here also names a class, after the test class, that no sandbox loads.
         */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("${method.declaringClass.name}.process").build()

        /**
         * A phone creates the manifest's content providers (androidx.startup's among them) before Application.onCreate,
         * and binds the app's own services for real (the sessions SDK sends to its bound service). Both are for the
         * start only: the property is process-wide and would otherwise carry over into the other tests.
         */
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            // Set before super.beforeTest, so the sandbox's setup already binds services for real
            // and installs the content providers.
            System.setProperty("robolectric.bindRealServices", "true")
            zone = TimeZone.getDefault()
            crash = Thread.getDefaultUncaughtExceptionHandler()
            environment = (sandbox as AndroidSandbox).testEnvironment
            installContentProviders(true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun finallyAfterTest(method: FrameworkMethod) {
            try {
                // The restores below run even when the sandbox's own teardown throws.
                super.finallyAfterTest(method)
            } finally {
                installContentProviders(false)
                System.clearProperty("robolectric.bindRealServices")
                // The start sets the phone's zone and a crash handler for the whole process (the sandbox's own reset sets
                // that zone again once the test is over): the tests that run after it get the process's own back.
                TimeZone.setDefault(zone)
                Thread.setDefaultUncaughtExceptionHandler(crash)
            }
        }

        private fun installContentProviders(install: Boolean) {
            // Called reflectively on the environment's own class; before beforeTest has stored
            // one, nothing happens.
            environment?.let { it.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(it, install) }
        }

        override fun run(notifier: RunNotifier) {
            // Checked before any sandbox is set up, so a build without the manifest's classes
            // fails at once with their list.
            val stop = Missing.forStart()
            if (stop == null) return super.run(notifier)
            println("[start] stopped, the start needs what is not in the build:\n$stop")
            // The failure is reported on the first test method, or on the class when it has none.
            val test = description.children.firstOrNull() ?: description
            notifier.fireTestStarted(test)
            notifier.fireTestFailure(Failure(test, AssertionError("start stopped: $stop")))
            notifier.fireTestFinished(test)
        }
    }

    /** Which class the start needs is not in the build, and the reason excluded-sources.txt gives. */
    object Missing {
        private val config: Properties by lazy {
            Properties().apply {
                // Read from the classpath; when the resource is absent the properties stay empty.
                StartRunner::class.java.getResourceAsStream("/com/android/tools/test_config.properties")?.use { load(it) }
            }
        }
        /**
         * Null when the properties name no merged manifest.
         */
        private val manifest: File? get() = config.getProperty("android_merged_manifest")?.let(::File)

        /** The Application, the startup initializers and the launcher activity that the manifest names. */
        fun forStart(): String? {
            val file = manifest ?: return "no test_config.properties with android_merged_manifest on the classpath"
            // Namespace aware, so attributes are read by the Android namespace rather than by
            // their prefix.
            val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(file)
            val ns = "http://schemas.android.com/apk/res/android"
            val names = ArrayList<String>()
            val app = doc.getElementsByTagName("application").item(0) as? org.w3c.dom.Element
            // An application without a name attribute adds nothing.
            app?.getAttributeNS(ns, "name")?.takeIf { it.isNotEmpty() }?.let(names::add)
            val providers = doc.getElementsByTagName("provider")
            for (i in 0 until providers.length) {
                val provider = providers.item(i) as org.w3c.dom.Element
                if (provider.getAttributeNS(ns, "name") != "androidx.startup.InitializationProvider") continue
                names.add("androidx.startup.InitializationProvider")
                val metas = provider.getElementsByTagName("meta-data")
                for (j in 0 until metas.length) {
                    val meta = metas.item(j) as org.w3c.dom.Element
                    // Each meta-data whose value is androidx.startup names an initializer class to
                    // check.
                    if (meta.getAttributeNS(ns, "value") == "androidx.startup") names.add(meta.getAttributeNS(ns, "name"))
                }
            }
            val activities = doc.getElementsByTagName("activity")
            for (i in 0 until activities.length) {
                val activity = activities.item(i) as org.w3c.dom.Element
                val categories = activity.getElementsByTagName("category")
                // Every activity with a LAUNCHER category is checked, not only the first.
                if ((0 until categories.length).any {
                        (categories.item(it) as org.w3c.dom.Element).getAttributeNS(ns, "name") == "android.intent.category.LAUNCHER"
                    }
                ) names.add(activity.getAttributeNS(ns, "name"))
            }
            // Classes are looked up without initialising them, so no static code of the app runs
            // here.
            val missing = names.filter { runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure }
            if (missing.isEmpty()) return null
            return missing.joinToString("\n") { "  $it" + (reason(it)?.let { r -> " ($r)" } ?: "") }
        }

        /** Names the missing class behind a failure, if one is. */
        fun explain(e: Throwable): String? {
            val cause = generateSequence(e) { it.cause }
                .firstOrNull { it is ClassNotFoundException || it is NoClassDefFoundError } ?: return null
            // A NoClassDefFoundError names the class with slashes, which become dots; only the
            // first word of the message is kept.
            val name = cause.message?.substringBefore(' ')?.replace('/', '.') ?: return null
            // Only reasons that point at a source file are given; a class that no source defines
            // gets no explanation.
            val reason = reason(name)?.takeIf { it.startsWith("src/") } ?: return null
            return "$name is not in the build ($reason)"
        }

        /** The excluded file that holds the class and the # line above it. */
        fun reason(className: String): String? {
            // The project directory is taken as three levels above the merged manifest's
            // directory.
            val root = manifest?.absoluteFile?.parentFile?.parentFile?.parentFile ?: return null
            val list = File(root, "excluded-sources.txt").takeIf { it.exists() }?.readLines() ?: return null
            // A nested class is sought by its outermost class.
            val outer = className.substringBefore('$')
            val base = outer.replace('.', '/')
            val simple = outer.substringAfterLast('.')
            val sources = File(root, "src/main/java")
            var reason: String? = null
            // A # line gives the reason for the entries after it, until the next # line.
            for (line in list.map { it.trim() }) {
                if (line.startsWith("#")) {
                    reason = line.removePrefix("#").trim()
                    continue
                }
                if (line.isEmpty()) continue
                val pattern = Regex(line.split("**").joinToString(".*") { part -> part.split("*").joinToString("[^/]*") { Regex.escape(it) } })
                // A plain entry in the class's own package also holds the class when that file
                // declares a class, object or interface of its simple name.
                val holds = pattern.matches("$base.kt") || pattern.matches("$base.java") ||
                    (line.startsWith(base.substringBeforeLast('/') + "/") && !line.contains('*') &&
                        File(sources, line).let { it.exists() && Regex("(class|object|interface) $simple\\b").containsMatchIn(it.readText()) })
                if (holds) return "src/main/java/$line excluded" + (reason?.let { ": $it" } ?: "")
            }
            // Excluded by no entry: a source on the class's own path exists but is not compiled,
            // or no source defines it.
            val own = listOf("kt", "java").firstOrNull { File(sources, "$base.$it").exists() }
            return if (own != null) "src/main/java/$base.$own is not compiled" else "no source of src/main/java defines it"
        }
    }

    companion object {
        /**
         * The most passes that settleAndFollow makes after one action.
         */
        private const val MAX_HOPS = 20
        /**
         * The most scrolls that find makes in each direction.
         */
        private const val MAX_SCROLLS = 30
        /**
         * The real time that one settleLooper call may take.
         */
        private const val SETTLE_MS = 5_000L
        /**
         * The real and looper time that one quiet pass moves on.
         */
        private const val WAIT_MS = 50L
        /**
         * How soon a main-thread task must fall due to be waited for.
         */
        private const val DUE_MS = 1_000L
        /**
         * Seconds spent on a browser page before its way back into the app is started.
         */
        private const val BROWSING_SECONDS = 7
        private const val CALLBACK_ANIMATION = 1
        /**
         * The extra that lists the permissions, in the system's permission request and in its
         * result.
         */
        private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        /**
         * In the companion because each Relaunch shadow is its own object and must reach the same
         * set as the runner.
         */
        private val relaunch = HashSet<Activity>()

        @JvmStatic
        fun main(args: Array<String>) {
            // A first argument names the steps file, as -Dstart.steps would.
            args.firstOrNull()?.let { System.setProperty("start.steps", it) }
            val result = JUnitCore().run(StartRunner::class.java)
            // Exit code 0 only when the start succeeded; exitProcess ends the JVM even while other
            // threads still run.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
