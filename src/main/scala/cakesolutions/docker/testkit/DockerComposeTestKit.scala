/*
 * Holds DockerFile, the image description that the Dockerfile templates render from.
 */
package cakesolutions.docker.testkit

object DockerComposeTestKit {
  final case class DockerFile(from: String, user: Option[String], entrypoint: Seq[String], cmd: Seq[String])
}
