/*
 * Prints what both templates render for one sample image that runs a jar as user app with port
 * arguments.
 */
package cakesolutions.docker

import cakesolutions.docker.testkit.DockerComposeTestKit.DockerFile

object Example {
  def main(args: Array[String]): Unit = {
    val dockerfile = DockerFile("openjdk:8-jre", Some("app"), Seq("java", "-jar", "/app.jar"), Seq("--port", "8080"))
    println(jmx.akka.template.Dockerfile(dockerfile).body)
    println(libfiu.template.Dockerfile.render(dockerfile).body)
  }
}
