package nl.ns.android

import java.io.File

/**
 * Prefix checked against imports and put back in front of the path tail when turning a file path
 * into a qualified name.
 */
const val basePackage = "nl.ns.android"
/**
 * Relative path, so lookups only succeed when the tool runs from the project root.
 */
const val sourceCodeBase = "app-spaghetti/src/main/java/"

// Function to parse the sourcename and check if the corresponding file exists
private fun findSourceFile(sourceName: String): File? {

    // Convert the given class name to a path
    val classPath = sourceName.replace('.', '/')

    // Check for both ".kt" and ".java" extensions
    val possibleExtensions = listOf("kt", "java")

    // Search for the file with both extensions
    val foundFile = possibleExtensions
        .map { File("$sourceCodeBase$classPath.$it") }
        .firstOrNull { it.exists() }

    // Output the result
    if (foundFile == null) {
        // Missing files are reported here, but callers still get null and must handle it.
        println("Error: $sourceName parsed to $classPath not found")
    }
    return foundFile
}

// Function to parse arguments
private fun processArgs(args: Array<String>) {
    // Check if there are no arguments at all
    if (args.isEmpty()) {
        // Usage is printed but parsing continues; with no arguments neither branch below runs, so
        // nothing else happens.
        printUsage()
    }

    var verbose = false
    var className: String? = null
    var packageName: String? = null

    // Process the arguments
    var i = 0
    while (i < args.size) {
        when (val arg = args[i]) {
            "-v" -> verbose = true
            "-p" -> {
                // A following "-v" is not taken as the package name, so "-p -v" reports a missing
                // package.
                if (i + 1 < args.size && args[i + 1] != "-v") {
                    packageName = args[++i] // Consume the package name
                } else {
                    println("Error: -p flag without package name.")
                    printUsage()
                    return
                }
            }

            else -> {
                if (className == null) {
                    // The first bare argument is the class name; any second one, or an unknown
                    // flag, ends parsing.
                    className = arg
                } else {
                    // Error if multiple class names are provided or invalid argument
                    println("Error: Multiple class names provided or invalid argument: ${args[i]}")
                    printUsage()
                    return
                }
            }
        }
        i++
    }

    // Print parsed arguments
    if (verbose) {
        println("Verbose mode enabled.")
    }
    className?.let { println("Class name provided: $it") }

    // Process the class name or package name
    when {
        className != null -> {
            // A class name that resolves to no file throws here after the error line is printed.
            printDependencies(findSourceFile(className)!!, verbose)
        }

        // When both a class and "-p" are given, the class wins and the package is ignored.
        packageName != null -> {
            printDependencies(pathToFile(packageName), verbose)
        }
    }
}

// Extract the import path only the import line
private fun String.extractImportPath(): String =
    removePrefix("import ").substringBefore(" as ").removeSuffix(";")

// Files whose name ends with "Module" are treated as module files
private fun isModuleFile(file: File): Boolean =
    file.name.substringBefore(".").let { fileName ->
        fileName.endsWith("Module")
    }

// Initial function to print dependencies
private fun printDependencies(file: File, verbose: Boolean) {
    println("File: ${file.absolutePath}")

    // Shared across the whole recursion; it doubles as the visited set that stops import cycles.
    val dependencies = mutableSetOf<File>()

    collectDependencies(file, dependencies, verbose)

    // The start file is marked processed too, so it is removed to list only what it reaches.
    val sortedDependencies = dependencies - file

    println("\nAll ${sortedDependencies.size} spaghetti dependencies of ${file.toQualifiedName()}")
    sortedDependencies
        .map { it.toQualifiedName() }
        .sorted()
        .forEach { println("  $it") }
}

// Function to convert a package name to a directory File
private fun pathToFile(packageName: String): File {
    // Convert package name format to directory structure
    val packagePath = "$sourceCodeBase${packageName.replace('.', '/')}"
    return File(packagePath)
}

// Function to check if a class is mentioned in a file using regex
private val stringLiteralRegex = Regex("\".*?\"")

private fun String.stripStringLiterals() = this.replace(stringLiteralRegex, "")
/**
 * Also cuts at the first "*", so anything after a multiplication sign or a block comment marker is
 * ignored.
 */
private fun String.stripLineComments() = this.substringBefore("//").substringBefore("*")

private fun fileMentionsClass(file: File, className: String, verbose: Boolean): Boolean {
    // Matches the class name only when it is not directly preceded or followed by a letter or digit
    val classNameRegex = Regex("(?<![A-Za-z0-9])$className(?![A-Za-z0-9])")

    val fileContent = file.readLines()
    fileContent.forEach { line ->
        if (classNameRegex.find(
                line.stripStringLiterals().stripLineComments()
        ) != null) {
            if (verbose) println("      verbose: classname $className found in line: ${line.trim()}")
            // The first matching line is enough; later lines are not scanned.
            return true
        }
    }
    return false
}

// Function to collect all dependencies
private fun collectDependencies(file: File, processedFiles: MutableSet<File>, verbose: Boolean) {
    // If the file is a directory, process each file inside it
    if (file.isDirectory) {
        // Directories are never added to the visited set; each child is checked on its own.
        file.listFiles()?.forEach { collectDependencies(it, processedFiles, verbose) }
        return
    }

    // This check comes before printing so each file's section appears once.
    if (file in processedFiles) return

    // Ignore module files
    if (isModuleFile(file)) {
        // Module files are skipped before being marked, so they never appear in the result.
        return
    }

    println("\nSpaghetti Dependencies of ${file.toQualifiedName()}")

    // Mark this file as processed
    processedFiles.add(file)

    val fileContent = file.readLines()
    val dependencies = mutableListOf<File>()

    // Process all imports starting with 'nl.ns.android' as those are spaghetti dependencies
    fileContent.forEach { line ->
        if (line.startsWith("import nl.ns.android")) {
            // Imports whose file is not found are still printed but not followed.
            findSourceFile(line.extractImportPath())?.also { dependencyFile ->
                dependencies.add(dependencyFile)
            }
            println(" - depends on: import ${line.extractImportPath()} ")
        }
    }

    // Process all Kotlin and Java files in the same package that are mentioned by this file
    file.parentFile?.listFiles()?.forEach { dependencyFile ->
        if (
            dependencyFile.isFile &&
            dependencyFile.extension in listOf("kt", "java") &&
            dependencyFile != file // Avoid self-dependency
        ) {
            val dependencyClassName = dependencyFile.name.substringBefore(".")
            // Same-package classes need no import, so they are found by a name match in the source
            // text.
            if (fileMentionsClass(file, dependencyClassName, verbose)) {
                println(" - depends on package class: ${dependencyFile.toQualifiedName()}")
                dependencies.add(dependencyFile)
            }
        }
    }

    // Recursively process each dependency that was added
    dependencies.forEach { dependencyFile ->
        // Recursively collect dependencies
        collectDependencies(dependencyFile, processedFiles, verbose)
    }
}

private fun File.toQualifiedName(): String {
    // Everything up to the first occurrence of the base package in the absolute path is dropped;
    // e.g. ".../java/nl/ns/android/a/B.kt" gives "nl.ns.android.a.B".
    val qualifiedName = basePackage + this.absolutePath
        .replace(File.separatorChar, '.')
        .substringAfter(basePackage)
        .removeSuffix(".kt")
        .removeSuffix(".java")

    return qualifiedName
}

private fun printUsage() {
    println(
        """Usage: SpaghettiAnalyzerKt [options] [className]
Options:
  -p [packageName]  Specify a package name to process.
  -v                Enable verbose mode.
Arguments:
  className         Specify a class name to process.

Example usage:
  SpaghettiAnalyzerKt nl.ns.android.MyClass             // Process 'MyClass'
  SpaghettiAnalyzerKt nl.ns.android.MyClass -v          // Process 'MyClass' in verbose mode
  SpaghettiAnalyzerKt -p nl.ns.android.my.package       // Process all classes in 'nl.ns.android.my.package'
  SpaghettiAnalyzerKt -p nl.ns.android.my.package -v    // Process all classes in 'nl.ns.android.my.package' in verbose mode"""
    )
}

// Call processArgs from main
fun main(args: Array<String>) {
    processArgs(args)
}
